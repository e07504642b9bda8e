/*
 * Stamps a QR code that encodes a string onto an image and picks a layout from the image's width.
 * Narrow images get a fixed 300x350 badge, a QR code drawn over a background resource, placed 50
 * px in from the bottom-right corner. Wider images get a 191 px footer strip added below them. The
 * strip is built from a footer resource, with a 134 px QR code near its right edge. Both paths
 * recycle the input and return a new bitmap. Empty content returns the input unchanged and not
 * recycled.
 */
package com.mivarex.sharkman.common.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import com.mivarex.sharkman.common.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

object QrCodeUtil {

    fun addQrCodeToBitmap(resources: Resources, bitmap: Bitmap, content: String): Bitmap {
        // For example, width 1000 takes the badge path, 1400 the compact footer, and 2000 the full
        // footer.
        return if (bitmap.width < 1198) {
            addQrCodeToBitmapLegacy(resources, bitmap, content)
        } else if (bitmap.width < 1685) {
            addQrCodeToBitmapStylish(resources, bitmap, content, true)
        } else {
            addQrCodeToBitmapStylish(resources, bitmap, content)
        }
    }

    private fun addQrCodeToBitmapStylish(
        resources: Resources,
        bitmap: Bitmap,
        content: String,
        isCompact: Boolean = false
    ): Bitmap {
        if (content.isEmpty()) return bitmap

        val originWidth = bitmap.width
        val originHeight = bitmap.height
        val resultWidth = originWidth
        // The footer adds 191 rows below the source, and the width does not change.
        val resultHeight = originHeight + 191
        val qrCodeDimension = 134
        val qrCodeMargin = 94
        val qrCodeTop = 28

        val codeWriter = QRCodeWriter()
        // Margin 0 asks for a 134x134 matrix with no quiet zone, so its cells are read directly as
        // pixels below.
        val bitMatrix = codeWriter.encode(
            content, BarcodeFormat.QR_CODE,
            qrCodeDimension,
            qrCodeDimension,
            mapOf(Pair(EncodeHintType.MARGIN, 0))
        )

        val decodeOptions = BitmapFactory.Options().apply {
            // inScaled = false keeps the footer at its stored pixel size whatever the screen
            // density, so the fixed column offsets used below stay aligned.
            inScaled = false
            outHeight = 191
            outWidth = 2403
        }

        val footerBitmap =
            BitmapFactory.decodeResource(resources, R.drawable.share_img_footer, decodeOptions)
        val newBitmap = Bitmap.createBitmap(
            resultWidth,
            resultHeight, bitmap.config,
            true
        )
        // Every result pixel is set one by one: rows above originHeight come from the source, and
        // the rest come from the footer or the QR matrix.
        for (j in 0 until resultHeight) {
            for (i in 0 until resultWidth) {
                // onlyCopy x, y < originHeight
                if (j < originHeight) {
                    newBitmap.setPixel(i, j, bitmap.getPixel(i, j))
                } else if (i < if (isCompact) 920 else 1470) {
                    newBitmap.setPixel(
                        i,
                        j,
                        footerBitmap.getPixel(i, j - originHeight)
                    )
                } else if (i > resultWidth - qrCodeMargin - qrCodeDimension - 50) {
                    val plusX = i - (resultWidth - qrCodeMargin - qrCodeDimension - 50)
                    val plusY = j - originHeight
                    // The QR square spans columns resultWidth - 228 up to resultWidth - 94,
                    // exclusive, and footer rows 28 to 161. For width 2000 that is columns 1772 to
                    // 1905.
                    if (j >= originHeight + qrCodeTop
                        && j < originHeight + qrCodeTop + qrCodeDimension
                        && i >= resultWidth - qrCodeMargin - qrCodeDimension
                        && i < resultWidth - qrCodeMargin - qrCodeDimension + qrCodeDimension
                    ) {
                        Log.d(
                            JunkUtil.TAG,
                            "addQrCodeToBitmapFull: ${i - (resultWidth - qrCodeMargin - qrCodeDimension)}x${j - (originHeight + qrCodeTop)}"
                        )
                        newBitmap.setPixel(
                            i,
                            j,
                            if (bitMatrix[i - (resultWidth - qrCodeMargin - qrCodeDimension), j - (originHeight + qrCodeTop)]) {
                                Color.BLACK
                            } else {
                                Color.WHITE
                            }
                        )
                    } else {
                        newBitmap.setPixel(
                            i,
                            j,
                            footerBitmap.getPixel(plusX + 2125, plusY)
                        )
                    }
                } else {
                    // Columns between the left part and the right block repeat footer column 1470,
                    // which stretches the strip to the image width.
                    newBitmap.setPixel(
                        i,
                        j,
                        footerBitmap.getPixel(1470, j - originHeight)
                    )
                }
            }
        }

        // The caller's bitmap is recycled here and must not be drawn afterward.
        bitmap.recycle()
        return newBitmap
    }

    private fun addQrCodeToBitmapLegacy(resources: Resources, bitmap: Bitmap, content: String): Bitmap {
        if (content.isEmpty()) return bitmap

        // The badge holds a 250x250 QR square whose top-left corner sits at (26, 76) inside it.
        val codeWidth = 300
        val codeHeight = 350
        val codeFrameWidth = 250

        val outPixels = IntArray(codeWidth * codeHeight)
        val codeWriter = QRCodeWriter()

        val bitMatrix = codeWriter.encode(
            content, BarcodeFormat.QR_CODE,
            codeFrameWidth, codeFrameWidth,
            mapOf(Pair(EncodeHintType.MARGIN, 0))
        )

        val decodeOptions = BitmapFactory.Options().apply {
            inScaled = false
            outHeight = codeHeight
            outWidth = codeWidth
        }

        val qrCodeBackgroundBitmap = BitmapFactory.decodeResource(resources, R.drawable.bg_qrcode, decodeOptions)

        // The badge is composed row-major into the int array, at index j * codeWidth + i, before
        // it is written to the bitmap.
        for (j in 0 until codeHeight) {
            for (i in 0 until codeWidth) {
                if (i in 26 until 26 + codeFrameWidth && j in 76 until 76 + codeFrameWidth) {
                    outPixels[j * codeWidth + i] = if (bitMatrix[i - 26, j - 76]) {
                        Color.BLACK
                    } else {
                        Color.WHITE
                    }
                } else {
                    outPixels[j * codeWidth + i] = qrCodeBackgroundBitmap.getPixel(i, j)
                }
            }
        }

        // copy原始的bitmap排除被覆盖的区域
        val newBitmap = bitmap.copy(bitmap.config, true)
        bitmap.recycle()

        // The badge is written with stride codeWidth so that its bottom-right corner sits 50 px in
        // from the image's bottom-right corner. A 1000x800 image receives it at (650, 400).
        newBitmap.setPixels(
            outPixels, 0, codeWidth,
            bitmap.width - codeWidth - 50, bitmap.height - codeHeight - 50,
            codeWidth, codeHeight
        )
        return newBitmap
    }
}
