/*
 * Shows a full-width dialog in which a developer edits or adds AB-experiment values, and reports
 * each accepted change to the host context through ABDevChangeListener.modify. The "type" argument
 * picks the mode: 1 edits an existing ABBean at the given "position", 2 adds a remote experiment
 * and 3 adds a local one. Each setup method shows one of the ll_local, ll_ab or ll_add sections
 * and installs its own ab_ok click handler. The read helpers check the input; they return the
 * empty string for blank text, null for rejected text, and the accepted value otherwise. Edits
 * pass the list position as payload, and additions pass -1.
 */
package cn.syvefen.android.component.setting.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.setting.BoolStringHelper
import cn.syvefen.android.component.setting.R
import cn.syvefen.android.component.setting.bean.ABBean
import cn.syvefen.lib.abtest.entities.ABValueSet
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * 开发者修改AB实验下发信息，修改时需要传入ABBean及其在列表中的position
 */
class ABTestDialog : DialogFragment() {
    /**
     * Set only when the host context implements the interface. If it stays null, every modify call
     * below is skipped through the safe call, but the dialog still dismisses.
     */
    private var devChangeListener: ABDevChangeListener? = null

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ABDevChangeListener) {
            devChangeListener = context
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.c_st_activity_abtest_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Widens the dialog window to the screen width. The attributes are read, changed and then
        // assigned back, because the assignment is what applies the new width. A missing dialog,
        // window or attributes leaves the default size.
        dialog?.apply {
            window?.apply {
                val params = attributes ?: return
                params.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes = params
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three arguments are read untyped and then cast. A missing key gives null, while a
        // value of another type would fail the cast.
        val type = arguments?.get("type") as Int?
        val abBean = arguments?.get("data") as ABBean?
        val pos = arguments?.get("position") as Int?
        if (type == null) {
            // dismiss() does not return here. For a null type the when below matches no branch,
            // and the cancel listener is still attached.
            dismiss()
        }
        when (type) {
            2 -> {
                setupAddAbMode()
            }
            3 -> {
                setupAddLocalMode()
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.tv_title).text = "实验值修改"
                // Edit mode needs a bean and a non-negative position, since the position is sent
                // back as the payload and -1 marks additions.
                if (abBean == null || pos == null || pos < 0) {
                    dismiss()
                } else {
                    // 根据不同的实验修改类型进行判断
                    val data = abBean.valueSet
                    // A non-blank local value selects local editing even when the bean is not
                    // editable. Otherwise only editable beans open the remote editor.
                    when {
                        // 本地实验优先级最大
                        !data.local.isNullOrBlank() -> setupLocalEdit(abBean, data, pos)
                        !abBean.editable -> {
                            ToastPresenter.showString("该类型不支持修改")
                            dismiss()
                        }
                        else -> setupRemoteEdit(abBean, data, pos)
                    }
                }
            }
        }
        requireView().findViewById<TextView>(R.id.ab_cancel).setOnClickListener { dismiss() }
    }

    @SuppressLint("SetTextI18n")
    private fun setupRemoteEdit(
            abBean: ABBean,
            data: ABValueSet,
            pos: Int,
    ) {
        requireView().findViewById<TextView>(R.id.tv_ab).text = "AB实验（${abBean.key}）:"
        requireView().findViewById<LinearLayout>(R.id.ll_local).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_ab).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_add).visibility = View.GONE
        requireView().findViewById<TextInputEditText>(R.id.et_remote)
            .setText(data.remote)
        requireView().findViewById<TextInputEditText>(R.id.et_dev).setText(data.dev)
        requireView().findViewById<TextInputEditText>(R.id.et_mock).setText(data.mock)
        // Both trimmed fields must pass BoolStringHelper.isIgnorable before anything is sent. On
        // success the normalized dev value is reported with type 1 and the mock value with type 2,
        // in that order, for the same key and position.
        requireView().findViewById<TextView>(R.id.ab_ok).setOnClickListener {
            val dev = requireView().findViewById<TextInputEditText>(R.id.et_dev).text.toString().trim()
            val mock = requireView().findViewById<TextInputEditText>(R.id.et_mock).text.toString().trim()
            val isDev = BoolStringHelper.isIgnorable(dev)
            val isMock = BoolStringHelper.isIgnorable(mock)
            if (isDev && isMock) {
                val devBoolean = BoolStringHelper.normalizeBoolean(dev)
                val mockBoolean = BoolStringHelper.normalizeBoolean(mock)
                devChangeListener?.modify(abBean.key, devBoolean, pos, 1)
                devChangeListener?.modify(abBean.key, mockBoolean, pos, 2)
                dismiss()
            } else {
                ToastPresenter.showString("非法的实验值变更，修改失败")
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupLocalEdit(
            abBean: ABBean,
            data: ABValueSet,
            pos: Int,
    ) {
        requireView().findViewById<TextView>(R.id.tv_ab).text = "本地实验（${abBean.key}）:"
        requireView().findViewById<LinearLayout>(R.id.ll_local).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_ab).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_add).visibility = View.GONE
        requireView().findViewById<TextInputEditText>(R.id.et_local).setText(data.local)
        requireView().findViewById<TextView>(R.id.ab_ok).setOnClickListener {
            // readLocalValue returns null only for text that is neither a boolean literal nor an
            // int. A blank field comes back as the empty string and is sent on as such.
            val localVal = readLocalValue(requireView().findViewById<TextInputEditText>(R.id.et_local))
            if (localVal == null) {
                ToastPresenter.showString("本地实验值仅支持int或boolean类型的值")
                return@setOnClickListener
            }
            devChangeListener?.modify(abBean.key, localVal, pos, 3)
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupAddAbMode() {
        requireView().findViewById<TextView>(R.id.tv_title).text = "AB实验增加"
        requireView().findViewById<LinearLayout>(R.id.ll_local).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_ab).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_add).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.til_dev_add)
            .visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.til_local_add)
            .visibility = View.GONE
        requireView().findViewById<TextView>(R.id.ab_ok).setOnClickListener {
            val devVal = readDevValue()
            val keyAdd = readKeyValue()
            // The key is checked before the value, and null before blank for each, because the
            // read helpers use null for rejected text and the empty string for blank text. For
            // example, key "abc" shows the int message even when the value is blank.
            when {
                keyAdd == null -> ToastPresenter.showString("AB实验Key仅支持int类型的值")
                keyAdd.isBlank() -> ToastPresenter.showString("AB实验Key不能为空")
                devVal == null -> ToastPresenter.showString("AB实验值非法，当前仅支持基础类型的值")
                devVal.isBlank() -> ToastPresenter.showString("AB实验值不能为空")
                else -> {
                    // Payload -1 marks an addition rather than an edit at a list position.
                    devChangeListener?.modify(keyAdd, devVal, -1, 1)
                    dismiss()
                }
            }
        }
    }

    private fun setupAddLocalMode() {
        requireView().findViewById<TextView>(R.id.tv_title).text = "本地实验增加"
        requireView().findViewById<LinearLayout>(R.id.ll_local).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_ab).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_add).visibility = View.VISIBLE
        requireView().findViewById<TextInputLayout>(R.id.til_dev_add)
            .visibility = View.GONE
        requireView().findViewById<TextInputLayout>(R.id.til_local_add)
            .visibility = View.VISIBLE
        // Uses the same check order as the remote add, but the value goes through readLocalValue
        // and the change is reported with type 3.
        requireView().findViewById<TextView>(R.id.ab_ok).setOnClickListener {
            val localVal = readLocalValue(requireView().findViewById<TextInputEditText>(R.id.et_local_add))
            val keyAdd = readKeyValue()
            when {
                keyAdd == null -> ToastPresenter.showString("本地实验Key仅支持int类型的值")
                keyAdd.isBlank() -> ToastPresenter.showString("本地实验Key不能为空")
                localVal == null -> ToastPresenter.showString("本地实验值仅支持int或boolean类型的值")
                localVal.isBlank() -> ToastPresenter.showString("本地实验值不能为空")
                else -> {
                    devChangeListener?.modify(keyAdd, localVal, -1, 3)
                    dismiss()
                }
            }
        }
    }

    /**
     * The text is normalized first, and the normalized form is what must pass isIgnorable and is
     * returned. Blank input gives the empty string.
     */
    private fun readDevValue(): String? {
        val raw = requireView().findViewById<TextInputEditText>(R.id.et_dev_add).text?.toString()?.trim() ?: return ""
        if (raw.isBlank()) return ""
        val normalized = BoolStringHelper.normalizeBoolean(raw)
        return if (BoolStringHelper.isIgnorable(normalized)) normalized else null
    }

    /**
     * Accepts only trimmed text that parses as an Int. "42" returns "42", "4x" returns null,
     * "99999999999" overflows Int and returns null, and blank input returns the empty string.
     */
    private fun readKeyValue(): String? {
        val raw = requireView().findViewById<TextInputEditText>(R.id.et_key_add).text?.toString()?.trim() ?: return ""
        if (raw.isBlank()) return ""
        return if (raw.toIntOrNull() != null) raw else null
    }

    /**
     * Boolean literals are checked first, and the result of parseBooleanLiteral is returned rather
     * than the raw text. Otherwise the raw text is returned when it is an int, so "1.5" fails both
     * checks and returns null.
     */
    private fun readLocalValue(et: EditText): String? {
        val raw = et.text?.toString()?.trim() ?: return ""
        if (raw.isBlank()) return ""
        BoolStringHelper.parseBooleanLiteral(raw)?.let { return it }
        if (raw.toIntOrNull() != null) return raw
        return null
    }
}
