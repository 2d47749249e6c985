/*
 * Unit tests for Order's plain rules, each built from an Order with only the fields under test
 * set. They cover the priority of the status text, when voiding is allowed, and how the first
 * goods row is read from the goods_detail JSON, including empty and unparseable input.
 */
package com.garmevex.wuliu

import com.garmevex.wuliu.model.Order
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** 运单状态、可作废、货物首行：列表、详情、配载与签收都依赖这些规则 */
class OrderRulesTest {

    @Test
    fun statusText_followsTheFlagsInPriorityOrder() {
        assertEquals("待配载", Order().statusText())
        assertEquals("已配载", Order(isDispatched = 1).statusText())
        assertEquals("已到货", Order(isDispatched = 1, isArrive = 1).statusText())
        assertEquals("到货异常", Order(isDispatched = 1, isArrive = 1, arriveAbnormal = 1).statusText())
        // 异常到货后签收仍显示到货异常；拒签、作废优先于其他一切
        assertEquals("到货异常", Order(isArrive = 1, arriveAbnormal = 1, signStatus = 1).statusText())
        assertEquals("已签收", Order(isArrive = 1, signStatus = 1).statusText())
        assertEquals("客户拒签", Order(isArrive = 1, arriveAbnormal = 1, signStatus = 2).statusText())
        assertEquals("已作废", Order(signStatus = 2, isCancel = 1).statusText())
    }

    @Test
    fun canVoid_onlyBeforeAnyMovement() {
        // Each of these flags on its own is enough to forbid voiding.
        assertTrue(Order().canVoid())
        assertFalse(Order(isDispatched = 1).canVoid())
        assertFalse(Order(isArrive = 1).canVoid())
        assertFalse(Order(signStatus = 2).canVoid())
        assertFalse(Order(isCancel = 1).canVoid())
    }

    @Test
    fun goodsFirstText_readsTheFirstRowOrDash() {
        val detail = """[{"name":"纸箱","num":3,"price":5.0,"weight":1.0,"goods_type":"normal"},{"name":"玻璃","num":1}]"""
        // Only the first element gives the text, from its name and num: 纸箱 × 3件. The second
        // element has no price or weight but is still counted by goodsList.
        assertEquals("纸箱 × 3件", Order(goodsDetail = detail).goodsFirstText())
        assertEquals(2, Order(goodsDetail = detail).goodsList().size)
        assertEquals("-", Order(goodsDetail = "[]").goodsFirstText())
        // An empty string and text that is not JSON both fall back to "-" instead of throwing.
        assertEquals("-", Order(goodsDetail = "").goodsFirstText())
        assertEquals("-", Order(goodsDetail = "不是JSON").goodsFirstText())
        assertTrue(Order(goodsDetail = "不是JSON").goodsList().isEmpty())
    }
}
