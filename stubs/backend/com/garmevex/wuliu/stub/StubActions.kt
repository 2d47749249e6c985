/*
 * 桩服务的各个 action：代替应用的 PHP 后端 api.php（该后端无法获得），按应用自身的调用写成，
 * 规则见 shared/api-actions.md。一切回复都由 StubServer 的内存数据算出，没有固定答案。
 * Stand-in for the app's PHP backend api.php, which can't be had; written from the app's own calls.
 */
package com.garmevex.wuliu.stub

import com.google.gson.JsonParser
import java.time.LocalDate
import java.time.format.DateTimeParseException

/** 运单列表的状态筛选值（与 Order.statusText() 读标志的顺序一致） */
val ORDER_STATUSES = listOf("pending", "dispatched", "arrived", "signed", "rejected", "voided")

/** 运单记录的全部字段及默认值（model/Order.kt），另加 vehicle_id、sign_phone */
val ORDER_DEFAULTS: Map<String, Any?> = linkedMapOf(
    "id" to 0, "waybill_no" to "", "open_net" to "", "target_net" to "",
    "sender_name" to "", "sender_phone" to "", "receiver_name" to "", "receiver_phone" to "", "receiver_address" to "",
    "pick_type" to "self", "pay_type" to "receiver",
    "freight" to 0.0, "deliver_fee" to 0.0, "transfer_fee" to 0.0, "collect_goods" to 0.0, "insured_amount" to 0.0, "total" to 0.0,
    "goods_detail" to "[]", "create_uid" to 0,
    "is_dispatched" to 0, "is_arrive" to 0, "sign_status" to 0, "is_return" to 0, "is_cancel" to 0,
    "cancel_reason" to "", "void_uid" to 0, "void_time" to "",
    "arrive_abnormal" to 0, "arrive_abnormal_remark" to "", "reject_reason" to "", "sign_person" to "", "reject_person" to "",
    "partial_num" to 0, "remark" to "",
    "create_time" to "", "dispatch_time" to "", "arrive_time" to "", "sign_time" to "",
    "vehicle_id" to 0, "sign_phone" to "",
)

internal fun StubServer.dispatch(action: String, c: Call): Any? = when (action) {
    "login" -> login(c)
    "logout" -> { sessions.remove(c.sid); c.msg = "已退出登录"; null }
    "user_info" -> loginData(c.session!!)
    "change_password" -> changePassword(c)
    "net_list" -> nets
    "switch_net" -> switchNet(c)
    "dashboard_stats" -> dashboardStats(c)
    "add_order" -> addOrder(c)
    "order_list" -> orderList(c)
    "order_detail" -> find(orders, c, "运单")
    "delete_order" -> deleteOrder(c)
    "dispatch_list" -> page(c, orders.filter { it.s("open_net") == c.session!!.net && canDispatch(it) }.newestFirst())
    "dispatch_order" -> dispatchOrder(c)
    "arrive_list" -> page(c, orders.filter { it.s("target_net") == c.session!!.net && canArrive(it) }.newestFirst())
    "arrive_order" -> arriveOrder(c)
    "sign_list" -> page(c, orders.filter { it.s("target_net") == c.session!!.net && it.i("is_arrive") == 1 && it.i("is_cancel") == 0 }.newestFirst())
    "sign_order" -> signOrder(c)
    "reject_order" -> rejectOrder(c)
    "void_order" -> voidOrder(c)
    "customer_list" -> page(c, customers.filter { matches(it, c.str("keyword"), "cus_name", "contact", "phone") })
    "customer_search" -> customers.filter { matches(it, c.str("keyword"), "cus_name", "phone") }
    "add_customer" -> add(customers, customerFields(c))
    "update_customer" -> { find(customers, c, "客户").putAll(customerFields(c)); null }
    "delete_customer" -> { adminOnly(c); customers.remove(find(customers, c, "客户")); null }
    "goods_list" -> page(c, goods.filter {
        matches(it, c.str("keyword"), "product_name") && (c.str("goods_type").isEmpty() || it.s("goods_type") == c.str("goods_type"))
    })
    "add_goods" -> add(goods, goodsFields(c))
    "update_goods" -> { find(goods, c, "货品").putAll(goodsFields(c)); null }
    "delete_goods" -> { goods.remove(find(goods, c, "货品")); null }
    "vehicle_list" -> page(c, vehicles)
    "add_vehicle" -> addVehicle(c)
    "update_vehicle" -> updateVehicle(c)
    "delete_vehicle" -> { adminOnly(c); vehicles.remove(find(vehicles, c, "车辆")); null }
    "finance_data" -> financeData(c)
    "" -> throw Fail("缺少参数 action")
    else -> throw Fail("未知的操作：$action")
}

// ===== 通用 =====

internal fun StubServer.currentUser(c: Call): Rec? = users.find { it.i("id") == c.session?.userId }
private fun StubServer.me(c: Call): Rec = currentUser(c) ?: throw Fail("请先登录")
private fun isAdmin(u: Rec) = u.i("user_level") == 1
private fun split(s: String) = s.split(",").map { it.trim() }.filter { it.isNotEmpty() }

/** 用户可用的网点：管理员为全部网点，其余为 bind_net 中存在的网点 */
private fun StubServer.allowedNets(u: Rec): List<String> =
    if (isAdmin(u)) nets.keys.toList() else split(u.s("bind_net")).filter { it in nets }

private fun StubServer.adminOnly(c: Call) {
    if (!isAdmin(me(c))) throw Fail("仅管理员可删除")
}

/** 按参数 id 找记录，找不到时失败「…不存在」 */
private fun find(table: List<Rec>, c: Call, label: String, id: Int = c.int("id")): Rec =
    table.find { it.i("id") == id } ?: throw Fail("${label}不存在（id=$id）")

private fun StubServer.add(table: MutableList<Rec>, fields: Map<String, Any?>): Any {
    val r = record(table, fields)
    table += r
    return mapOf("id" to r["id"])
}

private fun matches(r: Rec, keyword: String, vararg keys: String) = keyword.isEmpty() || keys.any { r.s(it).contains(keyword) }

private fun List<Rec>.newestFirst() = sortedByDescending { it.i("id") }

/** 分页：page 默认 1，page_size 默认 20；回复 ListResponse */
private fun page(c: Call, rows: List<Rec>): MutableMap<String, Any?> {
    val size = c.int("page_size", 20).takeIf { it > 0 } ?: 20
    val page = c.int("page", 1).coerceAtLeast(1)
    val from = ((page - 1).toLong() * size).coerceAtMost(rows.size.toLong()).toInt()
    return linkedMapOf(
        "list" to rows.subList(from, minOf(rows.size, from + size)),
        "total" to rows.size, "total_page" to (rows.size + size - 1) / size, "page" to page,
    )
}

/** 日期参数 yyyy-MM-dd（空则返回 default） */
private fun date(c: Call, k: String, default: String = ""): String {
    val v = c.str(k).ifEmpty { return default }
    try { LocalDate.parse(v) } catch (e: DateTimeParseException) { throw Fail("日期格式不正确：$v（应为yyyy-MM-dd）") }
    return v
}

private fun day(r: Rec, k: String) = r.s(k).take(10)

// ===== 登录与网点 =====

private fun StubServer.loginData(s: Session): Map<String, Any?> {
    val u = users.first { it.i("id") == s.userId }
    return linkedMapOf(
        "user" to u.filterKeys { it != "password" },
        "current_net" to s.net,
        // 全部网点的名称表：首页按 bind_net 自行筛选可切换的网点，开单页的目的网点取其中除本网点外的所有网点
        "net_list" to nets,
        "view_perms" to split(u.s("view_auth")),
        "operate_perms" to split(u.s("operate_auth")),
    )
}

private fun StubServer.login(c: Call): Any? {
    val u = users.find { it.s("username") == c.str("username") }
    if (u == null || c.str("password").isEmpty() || u.s("password") != c.str("password")) throw Fail("账号或密码错误")
    val net = allowedNets(u).firstOrNull() ?: throw Fail("该账号未绑定任何网点")
    val sid = java.util.UUID.randomUUID().toString().replace("-", "")
    val s = Session(u.i("id"), net)
    sessions[sid] = s
    c.setCookie = "PHPSESSID=$sid; Path=/"
    c.msg = "登录成功"
    return loginData(s)
}

private fun StubServer.changePassword(c: Call): Any? {
    val u = me(c)
    if (u.s("password") != c.str("old_password")) throw Fail("原密码错误")
    u["password"] = c.req("new_password", "新密码")
    c.msg = "密码已修改"
    return null
}

private fun StubServer.switchNet(c: Call): Any? {
    val code = c.req("net_code", "网点")
    if (code !in nets) throw Fail("网点不存在：$code")
    if (code !in allowedNets(me(c))) throw Fail("无权切换到该网点")
    c.session!!.net = code
    c.msg = "网点已切换"
    return mapOf("current_net" to code)
}

// ===== 运单 =====

private fun atNet(o: Rec, net: String) = o.s("open_net") == net || o.s("target_net") == net
private fun isLive(o: Rec) = o.i("is_cancel") == 0
private fun canDispatch(o: Rec) = o.i("is_dispatched") == 0 && isLive(o)
private fun canArrive(o: Rec) = o.i("is_dispatched") == 1 && o.i("is_arrive") == 0 && isLive(o)
private fun canSign(o: Rec) = o.i("sign_status") == 0 && isLive(o)
/** Order.canVoid() */
private fun canVoid(o: Rec) = o.i("is_dispatched") == 0 && o.i("is_arrive") == 0 && o.i("sign_status") == 0 && isLive(o)

/** 状态筛选值，按 Order.statusText() 读标志的方式 */
private fun statusOf(o: Rec) = when {
    !isLive(o) -> "voided"
    o.i("sign_status") == 2 -> "rejected"
    o.i("sign_status") == 1 -> "signed"
    o.i("is_arrive") == 1 -> "arrived"
    o.i("is_dispatched") == 1 -> "dispatched"
    else -> "pending"
}

/** 用户可见的运单：管理员全部，其余为当前网点开出或发往当前网点的 */
private fun StubServer.visibleOrders(c: Call): List<Rec> =
    if (isAdmin(me(c))) orders else orders.filter { atNet(it, c.session!!.net) }

/** 下一个空闲运单号：现有纯数字单号的最大值 + 1，从 100001 起 */
private fun StubServer.nextWaybillNo(): String =
    (orders.map { it.s("waybill_no") }.filter { it.length in 1..18 && it.all(Char::isDigit) }
        .maxOfOrNull { it.toLong() } ?: 0L).coerceAtLeast(100000L).plus(1).toString()

private fun pieces(o: Rec): Int = try {
    JsonParser.parseString(o.s("goods_detail")).asJsonArray.sumOf { it.asJsonObject.get("num")?.asInt ?: 0 }
} catch (e: Exception) { 0 }

private fun StubServer.addOrder(c: Call): Any? {
    val u = me(c)
    val openNet = c.str("open_net").ifEmpty { c.session!!.net }
    val targetNet = c.req("target_net", "目的网点")
    if (openNet !in nets) throw Fail("开单网点不存在：$openNet")
    if (targetNet !in nets) throw Fail("目的网点不存在：$targetNet")
    if (targetNet == openNet) throw Fail("目的网点不能是开单网点")
    val senderName = c.req("sender_name", "发货人姓名")
    if (c.str("receiver_name").isEmpty() && c.str("receiver_tel").isEmpty()) throw Fail("收件人姓名和电话至少填一项")
    val pickType = c.str("pick_type").ifEmpty { "self" }
    val payType = c.str("pay_type").ifEmpty { "receiver" }
    if (pickType !in listOf("self", "deliver", "self_back", "deliver_back")) throw Fail("托运方式不正确：$pickType")
    if (payType !in listOf("sender", "receiver", "sender_month", "receiver_month")) throw Fail("付款方式不正确：$payType")

    @Suppress("UNCHECKED_CAST")
    val items = c.list("goods").mapNotNull { it as? Map<String, Any?> }.map { Call(it) }
        .filter { it.str("name").isNotEmpty() && it.int("num") > 0 }
        .map { g ->
            linkedMapOf("name" to g.str("name"), "num" to g.int("num"), "price" to g.dbl("price"),
                "weight" to g.dbl("weight"), "goods_type" to (if (g.str("goods_type") == "fragile") "fragile" else "normal"))
        }
    if (items.isEmpty()) throw Fail("至少填写一行货物名称和数量")

    val fees = listOf("freight", "deliver_fee", "transfer_fee", "collect_goods", "insured_amount").associateWith { c.dbl(it) }
    if (fees.values.any { it < 0 }) throw Fail("金额不能为负数")
    val freight = money(fees.getValue("freight").takeIf { it != 0.0 }
        ?: items.sumOf { (it["num"] as Int) * (it["price"] as Double) })
    val total = money(freight + fees.getValue("deliver_fee") + fees.getValue("transfer_fee") + fees.getValue("collect_goods"))

    val waybillNo = c.str("waybill_no").ifEmpty { nextWaybillNo() }
    if (orders.any { it.s("waybill_no") == waybillNo }) throw Fail("运单号已存在：$waybillNo")

    val o: Rec = LinkedHashMap(ORDER_DEFAULTS)
    o.putAll(linkedMapOf(
        "id" to (orders.maxOfOrNull { it.i("id") } ?: 0) + 1, "waybill_no" to waybillNo,
        "open_net" to openNet, "target_net" to targetNet,
        "sender_name" to senderName, "sender_phone" to c.str("sender_tel"),
        "receiver_name" to c.str("receiver_name"), "receiver_phone" to c.str("receiver_tel"),
        "receiver_address" to c.str("receiver_address"), "pick_type" to pickType, "pay_type" to payType,
        "freight" to freight, "deliver_fee" to money(fees.getValue("deliver_fee")), "transfer_fee" to money(fees.getValue("transfer_fee")),
        "collect_goods" to money(fees.getValue("collect_goods")), "insured_amount" to money(fees.getValue("insured_amount")),
        "total" to total, "goods_detail" to gson.toJson(items), "create_uid" to u.i("id"),
        "remark" to c.str("remark"), "create_time" to now(),
    ))
    orders += o
    c.msg = "开单成功，运单号：$waybillNo"
    return mapOf("next_no" to nextWaybillNo())
}

private fun StubServer.orderList(c: Call): Any? {
    val keyword = c.str("keyword")
    val targetNet = c.str("target_net")
    val from = date(c, "date_start")
    val to = date(c, "date_end")
    val status = c.str("status")
    if (status.isNotEmpty() && status !in ORDER_STATUSES) throw Fail("未知的运单状态：$status")
    val rows = visibleOrders(c).filter { o ->
        matches(o, keyword, "waybill_no", "sender_name", "sender_phone", "receiver_name", "receiver_phone") &&
            (targetNet.isEmpty() || o.s("target_net") == targetNet) &&
            (from.isEmpty() || day(o, "create_time") >= from) && (to.isEmpty() || day(o, "create_time") <= to) &&
            (status.isEmpty() || statusOf(o) == status)
    }.newestFirst()
    return page(c, rows).apply {
        put("stats", linkedMapOf(
            "total_pieces" to rows.sumOf { pieces(it) },
            "total_freight" to money(rows.sumOf { it.d("freight") }),
            "total_recv" to money(rows.filter { it.s("pay_type") in listOf("receiver", "receiver_month") }.sumOf { it.d("total") }),
            "total_send" to money(rows.filter { it.s("pay_type") in listOf("sender", "sender_month") }.sumOf { it.d("total") }),
            "dispatched_count" to rows.count { it.i("is_dispatched") == 1 },
            "signed_count" to rows.count { it.i("sign_status") == 1 },
        ))
    }
}

private fun StubServer.deleteOrder(c: Call): Any? {
    val o = find(orders, c, "运单")
    if (!canDispatch(o)) throw Fail("已配载或已作废的运单不能删除")
    orders.remove(o)
    return null
}

private fun StubServer.dispatchOrder(c: Call): Any? {
    val ids = c.list("ids").mapNotNull { num(it)?.toInt() }
    if (ids.isEmpty()) throw Fail("请选择要配载的运单")
    val vehicle = find(vehicles, c, "车辆", c.int("vehicle_id"))
    val list = ids.map { find(orders, c, "运单", it) }
    list.firstOrNull { !canDispatch(it) }?.let { throw Fail("运单${it.s("waybill_no")}已配载或已作废，不能配载") }
    val time = now()
    list.forEach { it["is_dispatched"] = 1; it["dispatch_time"] = time; it["vehicle_id"] = vehicle.i("id") }
    c.msg = "已配载${list.size}票"
    return null
}

private fun StubServer.arriveOrder(c: Call): Any? {
    val o = find(orders, c, "运单")
    if (!canArrive(o)) throw Fail("该运单不是待到货状态（未配载、已到货或已作废）")
    o["is_arrive"] = 1
    o["arrive_time"] = now()
    o["arrive_abnormal"] = if (c.int("is_abnormal") == 1) 1 else 0
    o["arrive_abnormal_remark"] = c.str("abnormal_remark")
    return null
}

private fun StubServer.signOrder(c: Call): Any? {
    val o = find(orders, c, "运单")
    if (!canSign(o)) throw Fail("该运单已签收、已拒签或已作废")
    val person = c.req("sign_person", "签收人")
    o.putAll(mapOf("sign_status" to 1, "sign_person" to person, "sign_phone" to c.str("sign_phone"),
        "partial_num" to c.int("partial_num"), "sign_time" to now()))
    return null
}

private fun StubServer.rejectOrder(c: Call): Any? {
    val o = find(orders, c, "运单")
    if (!canSign(o)) throw Fail("该运单已签收、已拒签或已作废")
    val reason = c.req("reject_reason", "拒签原因")
    val person = c.req("reject_person", "拒签人")
    o.putAll(mapOf("sign_status" to 2, "reject_reason" to reason, "reject_person" to person))
    return null
}

private fun StubServer.voidOrder(c: Call): Any? {
    val o = find(orders, c, "运单")
    if (!canVoid(o)) throw Fail("该运单已配载、已到货、已签收或已作废，不能作废")
    val reason = c.req("void_reason", "作废原因")
    o.putAll(mapOf("is_cancel" to 1, "cancel_reason" to reason, "void_uid" to me(c).i("id"), "void_time" to now()))
    c.msg = "运单已作废"
    return null
}

// ===== 统计 =====

private fun StubServer.dashboardStats(c: Call): Any? {
    val day = date(c, "date", LocalDate.now().toString())
    val net = c.session!!.net
    val mine = orders.filter { atNet(it, net) }
    val live = mine.filter(::isLive)
    val created = live.filter { day(it, "create_time") == day }
    val signed = live.filter { it.i("sign_status") == 1 && day(it, "sign_time") == day }
    return linkedMapOf(
        "today_orders" to created.size,
        "today_order_amount" to money(created.sumOf { it.d("total") }),
        "today_signs" to signed.size,
        "today_sign_amount" to money(signed.sumOf { it.d("total") }),
        "in_transit" to live.count { it.i("is_dispatched") == 1 && it.i("is_arrive") == 0 },
        "pending_sign" to live.count { it.i("is_arrive") == 1 && it.i("sign_status") == 0 },
        "pending_arrive" to live.count { it.s("target_net") == net && canArrive(it) },
        "void_orders" to mine.count { !isLive(it) },
        "reject_orders" to live.count { it.i("sign_status") == 2 },
        "collect_total" to money(live.sumOf { it.d("collect_goods") }),
        "total_orders" to live.size,
        "total_freight" to money(live.sumOf { it.d("freight") }),
    )
}

private fun StubServer.financeData(c: Call): Any? {
    val rows = visibleOrders(c).filter(::isLive)
    return linkedMapOf(
        "total_orders" to rows.size,
        "total_freight" to money(rows.sumOf { it.d("freight") }),
        "total_recv" to money(rows.filter { it.s("pay_type") in listOf("receiver", "receiver_month") }.sumOf { it.d("total") }),
        "total_send" to money(rows.filter { it.s("pay_type") in listOf("sender", "sender_month") }.sumOf { it.d("total") }),
        "pay_type_stats" to rows.groupBy { it.s("pay_type") }.toSortedMap().map { (k, l) ->
            linkedMapOf("pay_type" to k, "cnt" to l.size, "amt" to money(l.sumOf { it.d("total") }))
        },
        "net_stats" to rows.groupBy { it.s("open_net") }.toSortedMap().map { (k, l) ->
            linkedMapOf("net_code" to k, "cnt" to l.size, "amount" to money(l.sumOf { it.d("total") }))
        },
    )
}

// ===== 客户、货品、车辆 =====

internal fun customerFields(c: Call): Map<String, Any?> = linkedMapOf(
    "cus_name" to c.req("cus_name", "客户名称"), "contact" to c.str("contact"), "phone" to c.str("phone"),
    "address" to c.str("address"),
    "customer_type" to c.str("customer_type").takeIf { it in listOf("sender", "receiver", "both") }.orEmpty().ifEmpty { "both" },
)

internal fun goodsFields(c: Call): Map<String, Any?> = linkedMapOf(
    "product_name" to c.req("product_name", "货品名称"),
    "goods_type" to (if (c.str("goods_type") == "fragile") "fragile" else "normal"),
    "default_weight" to c.dbl("default_weight"), "default_num" to c.int("default_num"), "remark" to c.str("remark"),
)

internal fun vehicleFields(c: Call): Map<String, Any?> = linkedMapOf(
    "car_num" to c.req("car_num", "车牌号"), "driver_name" to c.req("driver_name", "司机姓名"),
    "driver_phone" to c.req("driver_phone", "司机电话"),
)

private fun StubServer.addVehicle(c: Call): Any {
    val fields = vehicleFields(c)
    if (vehicles.any { it.s("car_num") == fields["car_num"] }) throw Fail("车牌号已存在")
    return add(vehicles, fields)
}

private fun StubServer.updateVehicle(c: Call): Any? {
    val v = find(vehicles, c, "车辆")
    val name = c.req("driver_name", "司机姓名")
    v["driver_phone"] = c.req("driver_phone", "司机电话")
    v["driver_name"] = name
    return null
}
