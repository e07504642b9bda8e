/*
 * Asks the mall service which guides the server has on record and reports a guide id back to it.
 * Both requests are RxJava streams that run on the io scheduler and deliver to the Android main
 * thread. checkGuideServer hands its result to a caller callback, while updateGuide only sends the
 * request.
 */
package com.mivarex.sharkman.guide

import com.mivarex.sharkman.common.RespThrowable
import com.mivarex.sharkman.common.SimpleObserver
import com.mivarex.sharkman.datasource.network.server.BsMallService
import com.mivarex.sharkman.datasource.protocol.GuideDto
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GuideRepo {

    /**
     * idBlock gets the response's guide array from onPosted and null from onError, so callers must
     * treat null as a failed query.
     */
    fun checkGuideServer(idBlock:(arr:IntArray?)->Unit) {
        val simpleObserver = object: SimpleObserver<GuideDto.Response>(){
            override fun onPosted(value: GuideDto.Response) {
                super.onPosted(value)
                idBlock(value.guide)
            }

            override fun onError(fatal: RespThrowable) {
                super.onError(fatal)
                idBlock(null)
            }
        }

        BsMallService.getInstance()
            .guideQuery()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(simpleObserver)
    }

    /**
     * 更新引导页
     */
    fun updateGuide(guideId: String) {
        // A successful update needs no further handling here.
        val simpleObserver = object: SimpleObserver<Unit>(){
            override fun onPosted(value: Unit) {
                super.onPosted(value)

            }
        }

        BsMallService.getInstance()
            .guideUpdate(guideId.toIntOrNull() ?: -1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(simpleObserver)
    }
}
