/*
 * Extension functions copy fields from network DTOs into database entities and view objects. Each
 * writes into an instance the caller passes in and returns that same instance, so calls like
 * dto.covert(EventEntity()) chain. Events flow from EventInfo to EventEntity to ActVo. Tasks go
 * from TaskInfo to either TaskInfoEntity or TaskVo, and TaskInfoEntity also maps to TaskVo. Only
 * the listed fields are written; any other field of the target keeps its prior value.
 */
package com.mivarex.sharkman.repo

import com.mivarex.sharkman.datasource.database.entity.EventEntity
import com.mivarex.sharkman.datasource.database.entity.TaskInfoEntity
import com.mivarex.sharkman.datasource.protocol.EventInfoDto
import com.mivarex.sharkman.datasource.protocol.RankInfoDto
import com.mivarex.sharkman.datasource.protocol.RecommendDto
import com.mivarex.sharkman.datasource.protocol.TaskInfoDto
import com.mivarex.sharkman.datasource.protocol.TopTaskDto
import com.mivarex.sharkman.pojo.ActVo
import com.mivarex.sharkman.pojo.HomePicVo
import com.mivarex.sharkman.pojo.RankInfoVo
import com.mivarex.sharkman.pojo.RankRewardVo
import com.mivarex.sharkman.pojo.RankVo
import com.mivarex.sharkman.pojo.TaskVo

fun EventInfoDto.EventInfo.covert(instance: EventEntity): EventEntity {
    // The DTO's id lands in eventId, which EventEntity.covert later copies to ActVo.id.
    instance.eventId = id
    instance.label = label
    instance.type = type
    instance.bg = bg
    instance.bgColor = bgColor
    instance.titleUrl = titleUrl
    instance.endTime =   endTime
    instance.rule = rule
    instance.h5Url = h5Url
    instance.rankType = rankType
    instance.task_currency_id = task_currency_id
    return instance
}

fun EventEntity.covert(instance: ActVo): ActVo {
    instance.id = eventId
    // The label is trimmed, so " Spring " becomes "Spring"; the entity itself keeps the untrimmed
    // text.
    instance.name = label.trim()

    instance.actBgUrl = bg
    instance.actBgColor = bgColor

    instance.actTitleUrl = titleUrl

    instance.actValidity = endTime

    instance.rule = rule
    instance.h5Url = h5Url
    instance.rankType = rankType
    instance.task_currency_id = task_currency_id
    return instance
}

fun TopTaskDto.Response.covert(instance: HomePicVo): HomePicVo {
    instance.actId = eventId
    // A null image becomes an empty string, so picUrl is never null from this mapping.
    instance.picUrl = image ?: ""
    return instance
}

fun RecommendDto.RecommendInfo.covert(instance: HomePicVo): HomePicVo {
    // Unlike the TopTaskDto mapping, this one also sets id and deeplink, and recommendUrl is
    // copied with no null fallback.
    instance.id = id

    instance.actId = eventId
    instance.picUrl = recommendUrl

    instance.deeplink = deeplink
    return instance
}

fun TaskInfoDto.TaskInfo.covert(instance: TaskInfoEntity): TaskInfoEntity {
    instance.taskId = id
    instance.eventId = eventId
    instance.title = title
    instance.progressType = progressType
    instance.total = total
    instance.progress = progress
    instance.description = description
    // A null packageNames becomes an empty list for the entity, whereas both TaskVo mappings copy
    // it as is and can pass null through.
    instance.packageNames = packageNames ?: arrayListOf<String>()
    instance.deeplink = deeplink
    instance.url = url
    instance.status = status
    instance.taskType = taskType
    instance.cdk = cdk
    instance.cdkReward = cdkReward
    instance.rewardType = rewardType
    instance.currencyId = currencyId
    instance.currencyCount = currencyCount
    instance.startTime = startTime
    instance.endTime = endTime
    instance.rewardIcon = rewardIcon
    return instance
}

fun TaskInfoDto.TaskInfo.covert(instance: TaskVo): TaskVo {
    // Both TaskVo mappings write the same nineteen fields, with description going to desc and
    // taskType to type, so a TaskVo looks alike whichever source filled it; eventId is not carried
    // over.
    instance.desc = description
    instance.taskId = id
    instance.title = title
    instance.type = taskType
    instance.progress = progress
    instance.progressType = progressType
    instance.total = total
    instance.deeplink = deeplink
    instance.url = url
    instance.status = status
    instance.rewardType = rewardType
    instance.packageNames = packageNames
    instance.currencyId = currencyId
    instance.currencyCount = currencyCount
    instance.cdk = cdk
    instance.cdkReward = cdkReward
    instance.startTime = startTime
    instance.endTime = endTime
    instance.rewardIcon = rewardIcon

    return instance
}

fun TaskInfoEntity.covert(instance: TaskVo): TaskVo {
    instance.taskId = taskId
    instance.title = title
    instance.desc = description
    instance.type = taskType
    instance.progress = progress
    instance.total = total
    instance.progressType = progressType

    instance.deeplink = deeplink
    instance.url = url
    instance.status = status
    instance.packageNames = packageNames
    instance.currencyId = currencyId
    instance.currencyCount = currencyCount
    instance.rewardType = rewardType
    instance.cdk = cdk
    instance.cdkReward = cdkReward

    instance.startTime = startTime
    instance.endTime = endTime
    instance.rewardIcon = rewardIcon

    return instance
}


fun RankInfoDto.Response.covert(instance: RankInfoVo): RankInfoVo {
    // Only these four fields are copied; ranking items are mapped separately through
    // RankItem.covert.
    instance.rule = rule

    instance.rankEnd = rankEnd
    instance.rewardEnd = rewardEnd
    instance.rankTitle = rankTitle

    return instance
}

fun RankInfoDto.RankItem.covert(instance: RankVo): RankVo {
    instance.avatar = avatar
    instance.rank = rank
    instance.score = score
    instance.unionId = unionId
   instance.nickname = nickname

    // A null reward list stays null. Otherwise each Reward becomes a new RankRewardVo in a fresh
    // mutable list, so an empty list stays empty.
    instance.list = list?.map { rankReward ->
        rankReward.covert(RankRewardVo())
    }?.toMutableList()
    return instance
}

fun RankInfoDto.Reward.covert(instance:RankRewardVo): RankRewardVo  {
    instance.name = name
    instance.status = status
    instance.rewardType = rewardType
    instance.icon = icon
    instance.rewardId = rewardId
    instance.rewardCount = rewardCount

    return instance
}
