/*
 * Builds the new-waybill form, whose spinners show labels while each spinner's tag holds the
 * matching codes, and which has a growable list of goods rows. The sender, receiver and goods name
 * boxes fetch suggestions through ApiClient 300 ms after typing stops. Every edit to a row's
 * quantity or price, or to a watched fee field, reruns calculateAmount, which refreshes the
 * auto-freight and total labels. submitOrder checks the fields and packs them into a map for
 * ApiClient.addOrder. On success it clears the form and puts the returned next number into the
 * waybill field.
 */
package com.garmevex.wuliu.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Filter
import android.widget.Filterable
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.garmevex.wuliu.R
import com.garmevex.wuliu.UserSession
import com.garmevex.wuliu.api.ApiClient
import com.garmevex.wuliu.databinding.ActivityAddOrderBinding
import com.garmevex.wuliu.model.Customer
import com.garmevex.wuliu.model.Goods

/**
 * Screen for entering one waybill; the goods rows, the suggestion lists and the pending search
 * tasks are state shared by its listeners, adapters and the search closure objects that receive
 * the activity.
 */
class AddOrderActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any setup method runs; every method reads views through it, so
     * none may run earlier.
     */
    internal lateinit var binding: ActivityAddOrderBinding

    // 商品行视图
    data class GoodsRowViews(
        val root: View,
        val etName: AutoCompleteTextView,
        val etNum: EditText,
        val etPrice: EditText,
        val etWeight: EditText,
        val spinnerType: Spinner
    )

    /**
     * One entry per row inflated into goodsContainer, in insertion order; a row's remove button
     * drops it from both, so later totals and submissions see only rows still on screen.
     */
    internal val goodsRows = mutableListOf<GoodsRowViews>()

    // 客户/货品搜索建议适配器
    internal lateinit var customerAdapter: CustomerSuggestAdapter
    /**
     * One customerAdapter serves both the sender and receiver boxes, and one goodsAdapter serves
     * every goods row, so each shows the same shared list.
     */
    internal lateinit var goodsAdapter: GoodsSuggestAdapter

    // 搜索防抖
    private val searchHandler = Handler(Looper.getMainLooper())
    /**
     * Holds only the latest posted customer search so it can be cancelled; sender and receiver
     * typing share this slot, so a keystroke in either box cancels a pending search from the
     * other.
     */
    private var customerSearchRunnable: Runnable? = null
    /**
     * Likewise shared by every goods row's name box.
     */
    private var goodsSearchRunnable: Runnable? = null

    // 客户建议列表（实时更新）
    internal val customerSuggestions = mutableListOf<Customer>()
    /**
     * Backing lists read by the adapters' getCount and getItem, so positions from suggestion
     * clicks index into these lists.
     */
    internal val goodsSuggestions = mutableListOf<Goods>()

    // 金额输入变化时重新计算
    private val amountWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Attached to every watched fee field and to each row's quantity and price boxes, so an
        // edit in any of them recomputes both summary labels.
        override fun afterTextChanged(s: Editable?) { calculateAmount() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "新增运单"

        setupSpinners()
        // Must run before setupGoodsRows, because addGoodsRow attaches goodsAdapter, which is
        // lateinit until here.
        setupSuggestAdapters()
        setupGoodsRows()
        setupAmountWatchers()
        setupButtons()
        setupCustomerSearch()

        // Shows the current network's name; setupSpinners keeps this network out of the target
        // list.
        binding.tvOpenNet.text = UserSession.netName(UserSession.currentNet)
    }

    private fun setupSpinners() {
        // 目标网点（排除本网点）
        val targetNets = UserSession.netList.filterKeys { it != UserSession.currentNet }
        // Keys and values come from the same filtered map, so name i and code i refer to the same
        // network.
        val netNames = targetNets.values.toList()
        val netCodes = targetNets.keys.toList()
        val netAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, netNames)
        netAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerTargetNet.adapter = netAdapter
        // The adapter holds names and the tag holds codes in the same order; submitOrder maps
        // selectedItemPosition back through the tag. If netList holds only the current network,
        // this spinner is empty.
        binding.spinnerTargetNet.tag = netCodes

        // 托运方式
        val pickTypes = listOf("自提", "送货", "自提签回单", "送货签回单")
        // Codes must stay index-aligned with pickTypes; submitOrder indexes this list directly by
        // the selected position.
        val pickCodes = listOf("self", "deliver", "self_back", "deliver_back")
        val pickAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, pickTypes)
        binding.spinnerPickType.adapter = pickAdapter
        binding.spinnerPickType.tag = pickCodes

        // 付款方式
        val payTypes = listOf("寄件人付款", "收件人付款", "寄件人月结", "收件人月结")
        // Same alignment rule as pickCodes.
        val payCodes = listOf("sender", "receiver", "sender_month", "receiver_month")
        val payAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, payTypes)
        binding.spinnerPayType.adapter = payAdapter
        binding.spinnerPayType.tag = payCodes
        // Defaults the pay type to index 1, the entry whose code is "receiver".
        binding.spinnerPayType.setSelection(1)
    }

    /**
     * Both adapters are built here, before any row or search listener can use them.
     */
    private fun setupSuggestAdapters() {
        customerAdapter = CustomerSuggestAdapter(customerSuggestions)
        goodsAdapter = GoodsSuggestAdapter(goodsSuggestions)

        // 发货人AutoComplete
        binding.etSenderName.setAdapter(customerAdapter)
        // 收件人AutoComplete
        binding.etReceiverName.setAdapter(customerAdapter)
    }

    private fun setupCustomerSearch() {
        // 发货人搜索
        binding.etSenderName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString()?.trim() ?: ""
                debounceCustomerSearch(keyword, isSender = true)
            }
        })
        // 发货人选中
        binding.etSenderName.setOnItemClickListener { _, _, position, _ ->
            val c = customerAdapter.getItem(position) ?: return@setOnItemClickListener
            // A null item from getItem (position past customerSuggestions) has already returned
            // above; otherwise only the phone box is filled from the picked customer.
            binding.etSenderTel.setText(c.phone)
        }

        // 收件人搜索
        binding.etReceiverName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString()?.trim() ?: ""
                debounceCustomerSearch(keyword, isSender = false)
            }
        })
        // 收件人选中
        binding.etReceiverName.setOnItemClickListener { _, _, position, _ ->
            val c = customerAdapter.getItem(position) ?: return@setOnItemClickListener
            // Same as the sender case, filling the receiver phone instead.
            binding.etReceiverTel.setText(c.phone)
        }
    }

    /**
     * Typing "a" then "ab" within 300 ms cancels the first task and posts only one search, for
     * "ab". A blank keyword only cancels, so clearing the box posts nothing.
     */
    private fun debounceCustomerSearch(keyword: String, isSender: Boolean) {
        customerSearchRunnable?.let { searchHandler.removeCallbacks(it) }
        if (keyword.length < 1) return
        customerSearchRunnable = Runnable {
            ApiClient.searchCustomer(keyword, AddOrderActivityCustomerSearchClosure(this, isSender))
        }
        // Runs on the main looper 300 ms after the last keystroke; the API result is handled by
        // the closure object, which gets the activity and the isSender flag.
        searchHandler.postDelayed(customerSearchRunnable!!, 300)
    }

    /**
     * Starts with five empty rows; btnAddGoods appends more through the same addGoodsRow path.
     */
    private fun setupGoodsRows() {
        // 默认显示5行
        repeat(5) { addGoodsRow() }
        binding.btnAddGoods.setOnClickListener { addGoodsRow() }
    }

    private fun addGoodsRow() {
        val inflater = LayoutInflater.from(this)
        // Inflated without attaching (false) so listeners and goodsRows are set up before addView
        // puts the row on screen.
        val rowView = inflater.inflate(R.layout.item_goods_row, binding.goodsContainer, false)

        val etName = rowView.findViewById<AutoCompleteTextView>(R.id.etGoodsName)
        val etNum = rowView.findViewById<EditText>(R.id.etGoodsNum)
        val etPrice = rowView.findViewById<EditText>(R.id.etGoodsPrice)
        val etWeight = rowView.findViewById<EditText>(R.id.etGoodsWeight)
        val spinnerType = rowView.findViewById<Spinner>(R.id.spinnerGoodsType)
        val btnRemove = rowView.findViewById<View>(R.id.btnRemoveGoods)

        // 货品类型
        val typeList = listOf("普通件", "易碎品")
        // Index 0 is normal and 1 is fragile; the item-click handler and submitOrder both depend
        // on this order.
        val typeAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, typeList)
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerType.adapter = typeAdapter

        // Every row shares goodsAdapter and goodsSuggestions, so one list serves all rows.
        etName.setAdapter(goodsAdapter)

        // 货品名称搜索防抖
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString()?.trim() ?: ""
                debounceGoodsSearch(keyword, spinnerType)
            }
        })

        // 货品选中自动填充
        etName.setOnItemClickListener { _, _, position, _ ->
            val g = goodsAdapter.getItem(position) ?: return@setOnItemClickListener
            // Goods type "fragile" selects index 1, anything else index 0. Weight and quantity are
            // overwritten only for positive defaults, so a default of 0 leaves the user's entry in
            // place.
            spinnerType.setSelection(if (g.goodsType == "fragile") 1 else 0)
            if (g.defaultWeight > 0) etWeight.setText(g.defaultWeight.toString())
            if (g.defaultNum > 0) etNum.setText(g.defaultNum.toString())
            calculateAmount()
        }

        val rowViews = GoodsRowViews(rowView, etName, etNum, etPrice, etWeight, spinnerType)
        goodsRows.add(rowViews)

        // Only quantity and price feed the auto freight, so weight edits do not trigger a
        // recalculation.
        etNum.addTextChangedListener(amountWatcher)
        etPrice.addTextChangedListener(amountWatcher)

        // Removing from goodsRows too keeps the row out of later totals and submissions;
        // recalculating at once drops its num × price from the auto freight.
        btnRemove.setOnClickListener {
            binding.goodsContainer.removeView(rowView)
            goodsRows.remove(rowViews)
            calculateAmount()
        }

        // Rows are appended below the existing ones.
        binding.goodsContainer.addView(rowView)
    }

    /**
     * Same 300 ms debounce and blank-keyword handling as the customer search, with the result
     * going to the goods search closure.
     */
    private fun debounceGoodsSearch(keyword: String, spinner: Spinner) {
        goodsSearchRunnable?.let { searchHandler.removeCallbacks(it) }
        if (keyword.length < 1) return
        goodsSearchRunnable = Runnable {
            ApiClient.getGoodsList(1, 20, keyword, callback = AddOrderActivityGoodsSearchClosure(this))
        }
        searchHandler.postDelayed(goodsSearchRunnable!!, 300)
    }

    /**
     * The insured amount is watched, but calculateAmount does not add it into the total.
     */
    private fun setupAmountWatchers() {
        binding.etFreight.addTextChangedListener(amountWatcher)
        binding.etDeliverFee.addTextChangedListener(amountWatcher)
        binding.etTransferFee.addTextChangedListener(amountWatcher)
        binding.etCollectGoods.addTextChangedListener(amountWatcher)
        binding.etInsuredAmount.addTextChangedListener(amountWatcher)
    }

    /**
     * Example: rows 2 × 15 and 3 × 10 give autoFreight 60.0. With freight blank, deliver 5,
     * transfer 0 and collect 20, the total is 60 + 5 + 0 + 20 = 85.00. If freight holds 50, the
     * total is 75.00, while the auto label still reads 60.00.
     */
    private fun calculateAmount() {
        // 自动计算：各行 数量 × 单价 累加
        var autoFreight = 0.0
        for (row in goodsRows) {
            val num = row.etNum.text.toString().toDoubleOrNull() ?: 0.0
            val price = row.etPrice.text.toString().toDoubleOrNull() ?: 0.0
            // Text that does not parse counts as 0, so a half-filled row adds nothing.
            autoFreight += num * price
        }

        // 手动运费（如果用户有手动输入则优先使用）
        val manualFreight = binding.etFreight.text.toString().toDoubleOrNull() ?: 0.0
        // Manual freight wins only when positive; blank, 0 or unparseable text falls back to the
        // auto value.
        val freight = if (manualFreight > 0) manualFreight else autoFreight

        val deliver = binding.etDeliverFee.text.toString().toDoubleOrNull() ?: 0.0
        val transfer = binding.etTransferFee.text.toString().toDoubleOrNull() ?: 0.0
        val collect = binding.etCollectGoods.text.toString().toDoubleOrNull() ?: 0.0

        // The collect-on-delivery amount is part of the total, and the insured amount is not.
        val total = freight + deliver + transfer + collect

        binding.tvAutoFreight.text = "自动计算: ${"%.2f".format(autoFreight)}"
        binding.tvTotalAmount.text = "¥ ${"%.2f".format(total)}"
    }

    private fun setupButtons() {
        binding.btnSave.setOnClickListener { submitOrder(false) }
        binding.btnSavePrint.setOnClickListener { submitOrder(true) }
    }

    private fun isValidPhone(phone: String): Boolean {
        if (phone.isEmpty()) return true // 空允许
        // Needs exactly 11 digits starting with 1: "12345678901" passes, and a 10-digit or
        // "+"-prefixed number fails. Empty input has already returned true.
        return Regex("^1\\d{10}$").matches(phone)
    }

    /**
     * Checks run in a fixed order: target network, sender name, receiver name or phone, phone
     * formats, at least one goods row, then non-negative amounts. The first failure shows a toast
     * and returns before any request is made.
     */
    private fun submitOrder(needPrint: Boolean) {
        // The tag always holds the code list set in setupSpinners.
        val targetCodes = binding.spinnerTargetNet.tag as List<String>
        // With an empty target list the selected position is INVALID_POSITION (-1), so getOrNull
        // yields null and the order is refused.
        val targetNet = targetCodes.getOrNull(binding.spinnerTargetNet.selectedItemPosition) ?: run {
            Toast.makeText(this, "没有可选的目的网点", Toast.LENGTH_SHORT).show(); return
        }

        val pickCodes = binding.spinnerPickType.tag as List<String>
        // Pick and pay spinners always have four items, so these are indexed directly.
        val pickType = pickCodes[binding.spinnerPickType.selectedItemPosition]

        val payCodes = binding.spinnerPayType.tag as List<String>
        val payType = payCodes[binding.spinnerPayType.selectedItemPosition]

        val senderName = binding.etSenderName.text.toString().trim()
        val senderTel = binding.etSenderTel.text.toString().trim()
        val receiverName = binding.etReceiverName.text.toString().trim()
        val receiverTel = binding.etReceiverTel.text.toString().trim()
        val receiverAddress = binding.etReceiverAddress.text.toString().trim()
        val remark = binding.etRemark.text.toString().trim()
        val waybillNo = binding.etWaybillNo.text.toString().trim()

        // 发货人姓名必填
        if (senderName.isEmpty()) {
            Toast.makeText(this, "发货人姓名必填", Toast.LENGTH_SHORT).show(); return
        }
        // 收件人：姓名和电话二选一必填
        if (receiverName.isEmpty() && receiverTel.isEmpty()) {
            Toast.makeText(this, "收件人姓名和电话至少填一项", Toast.LENGTH_SHORT).show(); return
        }
        // 手机号校验
        if (senderTel.isNotEmpty() && !isValidPhone(senderTel)) {
            Toast.makeText(this, "发货人电话格式不正确（11位手机号）", Toast.LENGTH_SHORT).show(); return
        }
        if (receiverTel.isNotEmpty() && !isValidPhone(receiverTel)) {
            Toast.makeText(this, "收件人电话格式不正确（11位手机号）", Toast.LENGTH_SHORT).show(); return
        }

        val goodsList = mutableListOf<Map<String, Any>>()
        for (row in goodsRows) {
            val name = row.etName.text.toString().trim()
            val num = row.etNum.text.toString().toIntOrNull() ?: 0
            val price = row.etPrice.text.toString().toDoubleOrNull() ?: 0.0
            val weight = row.etWeight.text.toString().toDoubleOrNull() ?: 0.0
            val typeIdx = row.spinnerType.selectedItemPosition
            val goodsType = if (typeIdx == 1) "fragile" else "normal"
            // A row is sent only if its name is non-empty and its quantity parses as an integer
            // above 0. For example, "2.5" fails toIntOrNull and the row is skipped. Blank rows are
            // ignored rather than rejected.
            if (name.isNotEmpty() && num > 0) {
                goodsList.add(mapOf("name" to name, "num" to num,
                    "price" to price, "weight" to weight, "goods_type" to goodsType))
            }
        }
        if (goodsList.isEmpty()) {
            Toast.makeText(this, "至少填写一行货物名称和数量", Toast.LENGTH_SHORT).show(); return
        }

        // The freight sent is the typed field value, 0 when blank, not the auto figure shown in
        // tvAutoFreight.
        val freight = binding.etFreight.text.toString().toDoubleOrNull() ?: 0.0
        val deliverFee = binding.etDeliverFee.text.toString().toDoubleOrNull() ?: 0.0
        val transferFee = binding.etTransferFee.text.toString().toDoubleOrNull() ?: 0.0
        val collectGoods = binding.etCollectGoods.text.toString().toDoubleOrNull() ?: 0.0
        val insuredAmount = binding.etInsuredAmount.text.toString().toDoubleOrNull() ?: 0.0

        // 负数金额校验
        if (freight < 0 || deliverFee < 0 || transferFee < 0) {
            // Amounts that fail to parse became 0 above, so only an explicit minus sign reaches
            // these checks.
            Toast.makeText(this, "费用金额不能为负数", Toast.LENGTH_SHORT).show(); return
        }
        if (collectGoods < 0 || insuredAmount < 0) {
            Toast.makeText(this, "代收款/保价金额不能为负数", Toast.LENGTH_SHORT).show(); return
        }

        // All amounts go as Doubles and need_print as 1 or 0; goods is the list of per-row maps
        // built above.
        val params = mapOf<String, Any>(
            "open_net" to UserSession.currentNet,
            "target_net" to targetNet,
            "waybill_no" to waybillNo,
            "sender_name" to senderName,
            "sender_tel" to senderTel,
            "receiver_name" to receiverName,
            "receiver_tel" to receiverTel,
            "receiver_address" to receiverAddress,
            "pick_type" to pickType,
            "pay_type" to payType,
            "remark" to remark,
            "freight" to freight,
            "deliver_fee" to deliverFee,
            "transfer_fee" to transferFee,
            "collect_goods" to collectGoods,
            "insured_amount" to insuredAmount,
            "goods" to goodsList,
            "need_print" to if (needPrint) 1 else 0
        )

        // 禁用按钮防重复，显示进度
        binding.btnSave.isEnabled = false
        // Both buttons stay disabled until the addOrder callback runs, so repeated taps cannot
        // send the same form twice.
        binding.btnSavePrint.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE

        // The buttons and progress bar are restored before the result is checked, so both success
        // and failure leave the form usable.
        ApiClient.addOrder(params) { resp ->
            binding.btnSave.isEnabled = true
            binding.btnSavePrint.isEnabled = true
            binding.progressBar.visibility = View.GONE

            // A null response is treated like a failed one and goes to the else branch.
            if (resp != null && resp.isSuccess) {
                // next_no is used only if it is a String; a missing or non-string value becomes
                // "".
                val nextNo = resp.data?.get("next_no") as? String ?: ""
                Toast.makeText(this, "保存成功！下一个单号：$nextNo", Toast.LENGTH_LONG).show()
                // Printing here is limited to a log line and a toast.
                if (needPrint) {
                    Log.i("WuliuPrint", "保存并打印 - 运单: $nextNo")
                    Toast.makeText(this, "如已连接打印机将自动打印面单", Toast.LENGTH_SHORT).show()
                }
                // 清空表单
                binding.etWaybillNo.setText(nextNo)
                // Setting text fires the watchers, so clearing the name boxes passes an empty
                // keyword that only cancels pending searches. The deliver, transfer and collect
                // fees reset to "0", and the other fields are left blank.
                binding.etSenderName.setText("")
                binding.etSenderTel.setText("")
                binding.etReceiverName.setText("")
                binding.etReceiverTel.setText("")
                binding.etReceiverAddress.setText("")
                binding.etRemark.setText("")
                binding.etFreight.setText("")
                binding.etDeliverFee.setText("0")
                binding.etTransferFee.setText("0")
                binding.etCollectGoods.setText("0")
                binding.etInsuredAmount.setText("")
                // Rows stay in place, and only their contents and type selection are reset.
                for (row in goodsRows) {
                    row.etName.setText("")
                    row.etNum.setText("")
                    row.etPrice.setText("")
                    row.etWeight.setText("")
                    row.spinnerType.setSelection(0)
                }
                // Refreshes both labels once every field holds its reset value.
                calculateAmount()
            } else {
                // Shows the server's msg when present, or a generic failure text.
                val msg = resp?.msg ?: "保存失败"
                Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The toolbar's up arrow closes the screen.
     */
    override fun onSupportNavigateUp(): Boolean { finish(); return true }

    // 移除未执行的搜索任务
    override fun onDestroy() {
        super.onDestroy()
        // Drops searches still waiting in their 300 ms delay so none starts after destruction;
        // requests already sent are not affected here.
        customerSearchRunnable?.let { searchHandler.removeCallbacks(it) }
        goodsSearchRunnable?.let { searchHandler.removeCallbacks(it) }
    }

    // 客户搜索建议适配器
    inner class CustomerSuggestAdapter(private val data: List<Customer>) :
        ArrayAdapter<Customer>(this@AddOrderActivity, R.layout.item_customer_suggest, data), Filterable {

        /**
         * Counts customerSuggestions rather than the constructor list, so refilling that shared
         * list changes what is shown.
         */
        override fun getCount() = customerSuggestions.size
        /**
         * Out-of-range positions give null, which the click handlers and getView both check for.
         */
        override fun getItem(position: Int) = customerSuggestions.getOrNull(position)

        /**
         * Reuses convertView when given and inflates the suggestion row only when needed.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val v = convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.item_customer_suggest, parent, false)
            // If the position no longer exists, the view comes back without being filled in.
            val c = getItem(position) ?: return v
            v.findViewById<TextView>(R.id.tvSuggestName).text = c.cusName
            v.findViewById<TextView>(R.id.tvSuggestPhone).text = c.phone
            return v
        }

        /**
         * Each call builds a new CustomerSuggestFilter from the activity and this adapter.
         */
        override fun getFilter(): Filter = CustomerSuggestFilter(this@AddOrderActivity, this)
    }

    // 货品搜索建议适配器
    inner class GoodsSuggestAdapter(private val data: List<Goods>) :
        ArrayAdapter<Goods>(this@AddOrderActivity, R.layout.item_goods_suggest, data), Filterable {

        /**
         * Reads goodsSuggestions, mirroring the customer adapter.
         */
        override fun getCount() = goodsSuggestions.size
        override fun getItem(position: Int) = goodsSuggestions.getOrNull(position)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val v = convertView ?: LayoutInflater.from(context)
                .inflate(R.layout.item_goods_suggest, parent, false)
            val g = getItem(position) ?: return v
            v.findViewById<TextView>(R.id.tvGoodsName).text = g.productName
            v.findViewById<TextView>(R.id.tvGoodsType).text = g.goodsTypeText()
            return v
        }

        /**
         * Each call builds a new GoodsSuggestFilter from the activity and this adapter.
         */
        override fun getFilter(): Filter = GoodsSuggestFilter(this@AddOrderActivity, this)
    }
}
