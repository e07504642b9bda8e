// Activity routes of the shop server stand-in (ShopServer): activities and their tasks (progress,
// day and event reports, rewards), ranking and rank rewards, recommendations, sign-in days,
// invites, share rewards and links, and the pay-benefit tabs.
package com.mivarex.sharkman.server

import com.google.gson.JsonObject
import com.mivarex.sharkman.server.ShopServer.ApiError
import com.mivarex.sharkman.server.ShopServer.Auth
import com.mivarex.sharkman.server.ShopServer.ShopRequest
import com.mivarex.sharkman.server.ShopState.Account
import java.time.LocalDate
import java.time.ZoneId

/** Task types that count at most once a day (TaskType: sign-in, like, login, interaction, photo share, shop, feed days). */
private val DAY_TYPES = setOf(11, 12, 16, 17, 19, 20, 21)

/** Activities running now; 0 leaves a bound open. */
private fun ShopServer.events() =
    seed.events.filter { (it.start == 0L || it.start <= clock()) && (it.end == 0L || clock() < it.end) }

private fun ShopServer.tasks() = events().map { it.id }.let { running -> seed.tasks.filter { it.event in running } }

/** 1 in progress, 2 reward waiting, 3 reward taken. */
private fun taskStatus(me: Account, task: SeedTask) = when {
    task.id in me.claimedTasks -> 3
    (me.taskProgress[task.id] ?: 0) >= task.total -> 2
    else -> 1
}

private fun progressJson(me: Account, task: SeedTask) =
    JsonObject().apply {
        addProperty("task_id", task.id)
        addProperty("progress", me.taskProgress[task.id] ?: 0)
        addProperty("status", taskStatus(me, task))
    }

/** Raises a task in progress to progress (capped at its total). */
private fun advance(me: Account, task: SeedTask, progress: Int) {
    if (taskStatus(me, task) == 1) me.taskProgress[task.id] = maxOf(me.taskProgress[task.id] ?: 0, progress.coerceAtMost(task.total))
}

/** Rank-reward status: 3 taken, 2 claimable now, 1 not (yet). */
private fun ShopServer.rankRewardJson(req: ShopRequest, event: SeedEvent, r: SeedRankReward, me: Account?) =
    rewardJson(req, r.reward).apply {
        addProperty("RewardId", r.id)
        val claimable = clock() >= event.rankEnd && clock() < event.rewardEnd
        addProperty("Status", if (me?.rankRewards?.contains("${event.id}:${r.id}") == true) 3 else if (claimable && me != null) 2 else 1)
    }

/** Everyone ranked by their balance of the activity's currency, the seed's rivals included. */
private fun ShopServer.ranking(event: SeedEvent, me: Account): List<Pair<Account?, SeedRival>> {
    val players = state.accounts.values.filter { it === me || it.balance(event.currency) > 0 }
        .map { it to SeedRival(it.nickname, it.balance(event.currency).toInt()) }
    return (players + event.rivals.map { null to it }).sortedByDescending { it.second.score }
}

/** The rewards of the rank at index; a score of 0 earns none. */
private fun rewards(event: SeedEvent, index: Int, ranking: List<Pair<Account?, SeedRival>>) =
    if (ranking[index].second.score <= 0) emptyList() else event.rankRewards.filter { index + 1 in it.from..it.to }

internal fun ShopServer.eventRoutes() {
    route("/ssj/activity/list/v2", Auth.SIGNED) { req ->
        obj("list" to events().map {
            obj(
                "id" to it.id, "title" to it.title, "type" to it.type, "rank_type" to it.rankType,
                "h5_url" to if (it.h5.isEmpty()) "" else req.base + it.h5, "bg_url" to media(req, "event-${it.id}-bg.png"),
                // The task rule dialog loads the rule as an image; only a flower exchange offers its currency's button.
                "title_url" to media(req, "event-${it.id}-title.png"), "bg_color" to "#1E2A4A",
                "rule" to if (it.rule.isEmpty()) "" else media(req, "event-${it.id}-rule.png"),
                "start_time" to it.start, "end_time" to it.end, "task_currency_id" to if (it.exchangeResource > 0) it.currency else 0
            )
        })
    }
    route("/ssj/activity/recommend/display/list/v2", Auth.SIGNED) { req ->
        obj("list" to events().filter { it.recommend }.map {
            obj("id" to it.id, "activity_url" to media(req, "event-${it.id}.png"), "activity_id" to it.id, "deeplink" to "ssj://act/task?actId=${it.id}")
        })
    }
    route("/ssj/activity/coin/status/v1", Auth.TOKEN) { req ->
        val event = events().firstOrNull { it.loopCoin }
        obj("activity_id" to (event?.id ?: -1), "h5_url" to (event?.let { req.base + it.h5 } ?: ""))
    }
    route("/ssj/task/list/v2", Auth.TOKEN) { req ->
        val me = req.me
        obj("list" to tasks().map { task ->
            val event = seed.events.first { it.id == task.event }
            obj(
                "id" to task.id, "activity_id" to task.event, "title" to task.title, "progress_type" to 1,
                "progress_total" to task.total, "progress" to (me.taskProgress[task.id] ?: 0), "description" to task.description,
                "deeplink" to task.deeplink, "backup_url" to "", "task_status" to taskStatus(me, task), "package" to task.packages,
                "task_type" to task.type, "cdk" to "", "cdk_reward" to "", "reward_type" to 1, "reward_icon" to "",
                "start_time" to event.start, "end_time" to event.end, "currency_id" to task.currency, "count" to task.count
            )
        })
    }
    // Progress the app measures itself (task types 1-10), as {id, task_type, progress}.
    route("/ssj/task/progress/report/v2", Auth.TOKEN) { req ->
        val me = req.me
        val done = req.body.getAsJsonArray("task_progress")?.mapNotNull { item ->
            val json = item.asJsonObject
            tasks().firstOrNull { it.id == json.get("id")?.asLong }?.also { advance(me, it, json.get("progress")?.asInt ?: 0) }
        } ?: badParams()
        obj("list" to done.map { progressJson(me, it) })
    }
    // Days of use (types 7 cumulative, 8 continuous); a day after today answers 3010 (LOCAL_TIME_ERROR).
    route("/ssj/task/date/report/v2", Auth.TOKEN) { req ->
        val me = req.me
        val today = state.today()
        val done = req.body.getAsJsonArray("task_progress")?.mapNotNull { item ->
            val json = item.asJsonObject
            val days = json.getAsJsonArray("date")?.map { LocalDate.parse(it.asString) }?.distinct()?.sorted() ?: badParams()
            if (days.any { it > today }) throw ApiError(3010, "本地时间异常")
            val task = tasks().firstOrNull { it.id == json.get("task_id")?.asLong } ?: return@mapNotNull null
            var run = 0
            val longest = days.indices.maxOfOrNull { i ->
                run = if (i > 0 && days[i - 1].plusDays(1) == days[i]) run + 1 else 1
                run
            } ?: 0
            advance(me, task, if (task.type == 8) longest else days.size)
            task
        } ?: badParams()
        obj("list" to done.map { progressJson(me, it) })
    }
    // Events the app saw (TaskType codes): each counts one, the day types once a day.
    route("/ssj/task/event/report/v2", Auth.TOKEN) { req ->
        val me = req.me
        val types = req.body.getAsJsonArray("task_type")?.map { it.asInt } ?: badParams()
        val today = state.today()
        val done = tasks().filter { it.type in types && taskStatus(me, it) == 1 }.onEach {
            if (it.type !in DAY_TYPES || me.taskDays[it.id] != today) {
                me.taskDays[it.id] = today
                advance(me, it, (me.taskProgress[it.id] ?: 0) + 1)
            }
        }
        obj("list" to done.map { progressJson(me, it) })
    }
    route("/ssj/task/receive/reward/v2", Auth.TOKEN) { req ->
        val me = req.me
        val task = tasks().firstOrNull { it.id == req.long("task_id") } ?: notFound()
        when (taskStatus(me, task)) {
            1 -> throw ApiError(4003, "任务未完成")
            3 -> throw ApiError(4002, "奖励已领取")
        }
        me.claimedTasks.add(task.id)
        me.add(task.currency, task.count.toLong())
        change(me, task.currency, task.count.toLong()).apply { addProperty("status", 3) }
    }
    route("/ssj/rank/info", Auth.TOKEN) { req ->
        val me = req.me
        val event = seed.events.firstOrNull { it.id == req.long("ActivityId") && it.rankType > 0 } ?: notFound()
        val page = (req.int("Page") ?: 1).coerceAtLeast(1)
        val size = req.int("PageSize")?.takeIf { it > 0 } ?: 20
        val ranking = ranking(event, me)
        fun row(index: Int): JsonObject {
            val (account, rival) = ranking[index]
            val rank = index + 1
            return obj(
                "Rank" to rank, "Avatar" to (account?.avatar?.takeIf { it.isNotEmpty() } ?: media(req, "avatar-$rank.png")),
                "UnionId" to (account?.unionId ?: "rival-${rival.name}"), "Nickname" to rival.name, "Score" to rival.score,
                "Rewards" to rewards(event, index, ranking).map { rankRewardJson(req, event, it, account) }
            )
        }
        obj(
            "List" to ((page - 1) * size until minOf(page * size, ranking.size)).map { row(it) },
            "Rule" to event.rule, "RankTitle" to event.rankTitle, "RankInfo" to row(ranking.indexOfFirst { it.first === me }),
            "RankEnd" to ((event.rankEnd - clock()) / 1000).coerceAtLeast(0),
            "RewardEnd" to ((event.rewardEnd - clock()) / 1000).coerceAtLeast(0)
        )
    }
    // Claimable once the ranking has ended and until the reward time ends.
    route("/ssj/rank/reward", Auth.TOKEN) { req ->
        val me = req.me
        val event = seed.events.firstOrNull { it.id == req.long("ActivityId") && it.rankType > 0 } ?: notFound()
        val ranking = ranking(event, me)
        val reward = rewards(event, ranking.indexOfFirst { it.first === me }, ranking).firstOrNull { it.id == req.int("RewardId") }
            ?: throw ApiError(4003, "没有可领取的奖励")
        if (clock() < event.rankEnd) throw ApiError(4003, "未到领奖时间")
        if (clock() >= event.rewardEnd) throw ApiError(4003, "领奖已结束")
        if (!me.rankRewards.add("${event.id}:${reward.id}")) throw ApiError(4002, "奖励已领取")
        grant(me, reward.reward)
        rankRewardJson(req, event, reward, me)
    }
}

/** This week's day (Monday first) of weekday 1..7. */
private fun ShopServer.weekDay(weekday: Int): LocalDate = state.today().let { it.minusDays(it.weekday() - 1L).plusDays(weekday - 1L) }

/** 1 signed, 5 signed later, 3 today open, 2 missed, 4 still to come. */
private fun ShopServer.signStatus(me: Account, day: LocalDate) =
    me.signed[day] ?: state.today().let { if (day == it) 3 else if (day < it) 2 else 4 }

internal fun LocalDate.ms(zone: ZoneId) = atStartOfDay(zone).toInstant().toEpochMilli()

internal fun ShopServer.signInRoutes() {
    route("/ssj/sign_in/detail/v2", Auth.TOKEN) { req ->
        obj(
            "sign_detail" to (1..7).map { day ->
                val reward = seed.signIn[day - 1]
                obj(
                    "status" to signStatus(req.me, weekDay(day)), "icon" to media(req, "currency-${reward.id}.png"),
                    "weekday" to day, "current_id" to reward.id, "count" to reward.count
                )
            },
            "start_time" to weekDay(1).ms(state.zone), "end_time" to weekDay(8).ms(state.zone) - 1,
            "today" to state.today().weekday()
        )
    }
    route("/ssj/sign_in/today/status/v2", Auth.TOKEN) { req ->
        obj("today" to state.today().weekday(), "status" to signStatus(req.me, state.today()))
    }
    // Today signs (1), a missed day of this week signs later (5); a signed day answers 4002.
    route("/ssj/sign_in/report/v2", Auth.TOKEN) { req ->
        val me = req.me
        val weekday = req.int("weekday")?.takeIf { it in 1..7 } ?: badParams()
        val day = weekDay(weekday)
        when (signStatus(me, day)) {
            1, 5 -> throw ApiError(4002, "今日已签到")
            4 -> throw ApiError(4003, "未到签到时间")
        }
        val status = if (day == state.today()) 1 else 5
        me.signed[day] = status
        val reward = seed.signIn[weekday - 1]
        grant(me, reward)
        change(me, reward.id.toInt(), reward.count.toLong()).apply {
            addProperty("weekday", weekday)
            addProperty("status", status)
        }
    }
}

/** The invite page on this server; opening it counts an invite for the account. */
private fun inviteLink(req: ShopRequest) = "${req.base}/share/invite?u=${req.me.unionId}"

internal fun ShopServer.shareRoutes() {
    // UserCount is the number of friends still missing; Status 1 open, 2 claimable, 3 taken.
    route("/ssj/share/invite/tasks", Auth.TOKEN) { req ->
        val me = req.me
        obj("Link" to inviteLink(req), "List" to seed.inviteTasks.map {
            obj(
                "Id" to it.id, "Icon" to media(req, "invite-${it.id}.png"), "Name" to it.name,
                "UserCount" to (it.users - me.invited).coerceAtLeast(0),
                "Status" to if (it.id in me.inviteRewards) 3 else if (me.invited >= it.users) 2 else 1,
                "Reward" to it.rewards.map { reward -> rewardJson(req, reward) }
            )
        })
    }
    route("/ssj/share/invite/task/reward", Auth.TOKEN) { req ->
        val me = req.me
        val task = seed.inviteTasks.firstOrNull { it.id == req.int("Id") } ?: notFound()
        if (me.invited < task.users) throw ApiError(4003, "邀请人数不足")
        if (!me.inviteRewards.add(task.id)) throw ApiError(4002, "奖励已领取")
        task.rewards.forEach { grant(me, it) }
        obj("List" to task.rewards.map { rewardJson(req, it) })
    }
    route("/ssj/share/link", Auth.TOKEN) { req -> obj("Link" to inviteLink(req)) }
    // The first share of a day earns the seed's reward; otherwise RewardId 0 (none).
    val none = SeedReward(0, 0, 0)
    route("/ssj/share/first/reward/info", Auth.TOKEN) { req ->
        rewardJson(req, if (req.me.shareDay == state.today()) none else seed.shareReward)
    }
    route("/ssj/share/first/reward", Auth.TOKEN) { req ->
        val me = req.me
        if (me.shareDay == state.today()) return@route rewardJson(req, none)
        me.shareDay = state.today()
        grant(me, seed.shareReward)
        rewardJson(req, seed.shareReward)
    }
    route("/ssj/pay-benefit/get-tab-list", Auth.SIGNED) { req ->
        obj("List" to seed.payTabs.map { (title, page) -> obj("TabTitle" to title, "H5URL" to "${req.base}/h5/$page") })
    }
}
