/*
 * Extension functions that copy fields between server data objects, database entities and the
 * mall's view objects. Resource info from the server is written into a ResourceEntity by
 * convertEntity, and the skin, clock recharge and pet functions then read that entity into their
 * view objects. Currency list entries become CurrencyEntity rows, and a currency detail is joined
 * with its stored entity to build a CurrencyVo. Every function fills the instance the caller
 * passes in and returns that same instance, so a caller can refill an existing object or pass a
 * new one.
 */
package com.mivarex.sharkman.mall.repo

import com.mivarex.sharkman.datasource.database.entity.CurrencyEntity
import com.mivarex.sharkman.datasource.database.entity.ResourceEntity
import com.mivarex.sharkman.datasource.protocol.CurrencyDetailsDto
import com.mivarex.sharkman.datasource.protocol.CurrencyListDto
import com.mivarex.sharkman.datasource.protocol.ResourceInfoDto
import com.mivarex.sharkman.datasource.protocol.VideoInfo
import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo
import com.mivarex.sharkman.mall.pojo.MallPetVo
import com.mivarex.sharkman.mall.pojo.MallSkinVo
import com.mivarex.sharkman.pojo.CurrencyVo

/**
 * Overwrites each listed field of the given entity, so passing a row that is already stored
 * updates it in place. Some names change on the way: level becomes label, static becomes staticBg,
 * asset becomes assets and currencyValue becomes currencyCount.
 */
fun ResourceInfoDto.ResourceInfo.convertEntity(instance: ResourceEntity) =
    instance.apply {
        this.resourceId = this@convertEntity.id
        this.resourceBindId = this@convertEntity.bindId
        this.resourceType = this@convertEntity.resType
        this.actionId = this@convertEntity.actionId
        this.assets = this@convertEntity.asset
        this.assetsMd5 = this@convertEntity.assetMd5
        this.cover = this@convertEntity.cover
        this.disableCover = this@convertEntity.disableCover
        this.playbill = this@convertEntity.playbill
        this.thumbnail = this@convertEntity.thumbnail
        this.tip = this@convertEntity.tip
        this.label = this@convertEntity.level
        this.name = this@convertEntity.name
        this.description = this@convertEntity.description
        this.staticBg = this@convertEntity.static
        this.version = this@convertEntity.version
        this.startTime = this@convertEntity.startTime
        this.endTime = this@convertEntity.endTime
        // The five separate video fields are packed into one VideoInfo. Because a new object is
        // built on every call, videoInfo is set even when all five source values are empty.
        this.videoInfo = VideoInfo(
            this@convertEntity.videoUrl,
            this@convertEntity.videoCover,
            this@convertEntity.duration,
            this@convertEntity.videoDesc,
            this@convertEntity.videoMd5
        )
        this.currencyId = this@convertEntity.currencyId
        this.currencyCount = this@convertEntity.currencyValue
        this.currencyList = this@convertEntity.currencyList
        this.status = this@convertEntity.status
    }

/**
 * Fills a skin view object from a stored resource entity and returns that view object. The
 * resource id and bind id become the view's id and bindId.
 */
fun ResourceEntity.convertSkin(instance: MallSkinVo) = instance.apply {
    this.id = this@convertSkin.resourceId
    this.bindId = this@convertSkin.resourceBindId
    // Playbill is copied only when the entity has one, so a null playbill leaves any value the
    // view object already holds.
    this@convertSkin.playbill?.let {
        this.playbill = it
    }
    this.asset = this@convertSkin.assets
    this.assetHash = this@convertSkin.assetsMd5
    this.cover = this@convertSkin.cover
    this.actionId = this@convertSkin.actionId
    this.disableCover = this@convertSkin.disableCover
    this.applyImage = this@convertSkin.applyImage
    this.level = this@convertSkin.label
    this.tip = this@convertSkin.tip
    this.thumbnail = this@convertSkin.thumbnail.toString()
    this.name = this@convertSkin.name
    this.description = this@convertSkin.description
    this.static = this@convertSkin.staticBg
    this.status = this@convertSkin.status
    // The safe calls leave url, cover and duration null on the view object when the entity has no
    // videoInfo.
    this.videoUrl = this@convertSkin.videoInfo?.url
    this.videoCover = this@convertSkin.videoInfo?.cover
    this.videoDuration = this@convertSkin.videoInfo?.duration
    this.avatarCode = this@convertSkin.avatarCode
    this.endTime = this@convertSkin.endTime
    this.currencyId = this@convertSkin.currencyId
    this.currencyCount = this@convertSkin.currencyCount
    this@convertSkin.currencyList = this@convertSkin.currencyList
}

/**
 * Fills a clock recharge view object from a stored entity. It also copies the local asset path and
 * the time the resource was fetched, and it derives a download type from the resource type.
 */
fun ResourceEntity.convertMallClockReCharge(instance: MallClockReChargeVo) = instance.apply {
    this.id = this@convertMallClockReCharge.resourceId
    this@convertMallClockReCharge.playbill?.let {
        this@convertMallClockReCharge.playbill = it
    }
    this.cover = this@convertMallClockReCharge.cover
    this.disableCover = this@convertMallClockReCharge.disableCover
    this.applyImage = this@convertMallClockReCharge.applyImage
    this.label = this@convertMallClockReCharge.label
    this.name = this@convertMallClockReCharge.name
    this.description = this@convertMallClockReCharge.description
    this.actionId = this@convertMallClockReCharge.actionId
    this.applyImage = this@convertMallClockReCharge.applyImage
    this.status = this@convertMallClockReCharge.status
    this.thumbnail = this@convertMallClockReCharge.thumbnail.toString()
    this.videoUrl = this@convertMallClockReCharge.videoInfo?.url
    this.videoCover = this@convertMallClockReCharge.videoInfo?.cover
    this.videoDuration = this@convertMallClockReCharge.videoInfo?.duration
    this.videoDesc = this@convertMallClockReCharge.videoInfo?.videoDesc
    this.staticBg = this@convertMallClockReCharge.staticBg
    this.assets = this@convertMallClockReCharge.assets.toString()
    this.assetsHash = this@convertMallClockReCharge.assetsMd5
    this.tip = this@convertMallClockReCharge.tip
    this.endTime = this@convertMallClockReCharge.endTime
    this.assetsLocalPath = this@convertMallClockReCharge.assetsLocalPath
    this.resourceGetTime = this@convertMallClockReCharge.resourceGetTime
    // Resource types 2, 3 and 7 keep their own download type, all others use type 1
    this.downloadType = when (this@convertMallClockReCharge.resourceType) {
        2 -> 2
        3 -> 3
        7 -> 7
        else -> 1
    }
    this.currencyId = this@convertMallClockReCharge.currencyId
    this.currencyCount = this@convertMallClockReCharge.currencyCount
    this@convertMallClockReCharge.currencyList = this@convertMallClockReCharge.currencyList
}


/**
 * Fills a pet view object with the same fields as convertMallClockReCharge. The only difference is
 * the download type mapping.
 */
fun ResourceEntity.convertMallPet(instance: MallPetVo) = instance.apply {
    this.id = this@convertMallPet.resourceId
    this@convertMallPet.playbill?.let {
        this@convertMallPet.playbill = it
    }
    this.cover = this@convertMallPet.cover
    this.disableCover = this@convertMallPet.disableCover
    this.applyImage = this@convertMallPet.applyImage
    this.label = this@convertMallPet.label
    this.name = this@convertMallPet.name
    this.description = this@convertMallPet.description
    this.actionId = this@convertMallPet.actionId
    this.applyImage = this@convertMallPet.applyImage
    this.status = this@convertMallPet.status
    this.thumbnail = this@convertMallPet.thumbnail.toString()
    this.videoUrl = this@convertMallPet.videoInfo?.url
    this.videoCover = this@convertMallPet.videoInfo?.cover
    this.videoDuration = this@convertMallPet.videoInfo?.duration
    this.videoDesc = this@convertMallPet.videoInfo?.videoDesc
    this.staticBg = this@convertMallPet.staticBg
    this.assets = this@convertMallPet.assets.toString()
    this.assetsHash = this@convertMallPet.assetsMd5
    this.tip = this@convertMallPet.tip
    this.endTime = this@convertMallPet.endTime
    this.assetsLocalPath = this@convertMallPet.assetsLocalPath
    this.resourceGetTime = this@convertMallPet.resourceGetTime
    // Resource types 2, 3, 7 and 8 keep their own download type, all others use type 1
    this.downloadType = when (this@convertMallPet.resourceType) {
        2 -> 2
        3 -> 3
        7 -> 7
        8 -> 8
        else -> 1
    }
    this.currencyId = this@convertMallPet.currencyId
    this.currencyCount = this@convertMallPet.currencyCount
    this@convertMallPet.currencyList = this@convertMallPet.currencyList
}

/**
 * Copies id, type, name and icon from one server currency entry into the given entity and returns
 * that entity.
 */
fun CurrencyListDto.CurrencyInfo.convert(instance: CurrencyEntity) =
    instance.apply {
        this.currencyId = this@convert.currencyId
        this.type = this@convert.type
        this.name = this@convert.name
        this.icon = this@convert.icon
    }

/**
 * The id and count come from the server detail, while icon, name and type come from the stored
 * entity. The caller must pass the entity whose currency matches this detail, because the function
 * does not compare their ids.
 */
fun CurrencyDetailsDto.CurrencyDetail.convert(
    instance: CurrencyVo,
    currency: CurrencyEntity
) =
    instance.apply {
        this.id = this@convert.currencyId
        this.icon = currency.icon
        this.name = currency.name
        this.type = currency.type
        this.count = this@convert.count
    }
