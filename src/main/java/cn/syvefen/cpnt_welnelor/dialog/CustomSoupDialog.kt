/*
 * Presents a bottom-anchored form for writing a custom soup with a name, content and result, each
 * with a live character counter. Confirm checks that no field is empty, gets a room id from the
 * DataBus passed to newInstance, and asks TurtleSoupViewModel to create the soup. Confirm does not
 * close the dialog by itself. It closes only when the view model's customizeResult emits true,
 * which observeSoupCreated watches from onViewCreated, and only then is the ICreateCallBack
 * notified. Close and cancel simply dismiss.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Checkable
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.mvvm.TurtleSoupViewModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.widget.toast.ToastPresenter
import watcher.SimpleTextWatcher
import app.util2.DensityUtils2
import app.util2.DisplayUtils

class CustomSoupDialog : BaseKotlinDialogFragment() {
    private var callback: ICreateCallBack? = null

    /**
     * Set only through newInstance and kept in this field rather than in the arguments Bundle; it
     * is the only input to getAlleTorDriver when confirming.
     */
    private var dataBus: DataBus? = null

    companion object {
        fun newInstance(dataBus: DataBus?): CustomSoupDialog {
            val args = Bundle()
            val fragment = CustomSoupDialog()
            fragment.arguments = args
            fragment.dataBus = dataBus
            return fragment
        }
    }

    /**
     * Invoked after the dialog has been dismissed because creation succeeded; it is never called
     * on a validation failure or when no room id is found.
     */
    fun interface ICreateCallBack {
        fun createSuc()
    }

    fun setCallback(callback: ICreateCallBack?) {
        this.callback = callback
    }
    override fun onStart() {
        super.onStart()
        retainInstance = true
        val window = dialog?.window
        if (window != null) {
            val lp = window.attributes
            // Height is the real screen height minus 258 dp as converted by DensityUtils2; for
            // example, a 2400 px screen where dpToPx(258f) returns 774 gives 1626 px. It is
            // applied again on every start.
            lp.height = (DisplayUtils.getRealScreenHeight() - DensityUtils2.dpToPx(258f))
            window.attributes = lp
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.c_vp_custom_soup_dialog
    }

    override fun windowMode(): Int {
        return 1
    }

    /**
     * Scoped to this fragment, so each new instance of the dialog gets its own view model and
     * result stream.
     */
    private val viewModel: TurtleSoupViewModel by lazy {
        ViewModelProvider(this)[TurtleSoupViewModel::class.java]
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the click listeners so that a result can close the dialog as soon as a
        // confirm has been sent.
        observeSoupCreated()
        // Clicks on these views are ignored within 800 ms of the previous one
        val ivClose = requireView().findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A Checkable view skips the time check. Otherwise a click at 1000 ms after one
            // accepted at 500 ms is ignored (500 is not over 800), and ignored clicks do not move
            // the stored time.
            if (currentTimeMillis - getLastClickTime(ivClose) > 800L || ivClose is Checkable) {
                setLastClickTime(ivClose, currentTimeMillis)
                dismiss()
            }
        }

        val tvCancel = requireView().findViewById<TextView>(R.id.tvCancel)
        tvCancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(tvCancel) > 800L || tvCancel is Checkable) {
                setLastClickTime(tvCancel, currentTimeMillis)
                dismiss()
            }
        }
        val tvConfirm = requireView().findViewById<TextView>(R.id.tvConfirm)
        tvConfirm.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(tvConfirm) > 800L || tvConfirm is Checkable) {
                // The timestamp is stored before validation, so a rejected attempt still blocks
                // another confirm for 800 ms.
                setLastClickTime(tvConfirm, currentTimeMillis)
                val soupName = requireView().findViewById<EditText>(R.id.etSoupName).text.toString()
                val soupContent = requireView().findViewById<EditText>(R.id.etSoupContent).text.toString()
                val soupResult = requireView().findViewById<EditText>(R.id.etSoupResult).text.toString()
                // Fields are checked in the order name, content, result, and only the first empty
                // one produces a toast; text is not trimmed, so a field holding only spaces counts
                // as filled.
                if(soupName.isEmpty()){
                    ToastPresenter.showString("请输入汤名")
                    return@setOnClickListener
                }
                if(soupContent.isEmpty()){
                    ToastPresenter.showString("请输入汤内容")
                    return@setOnClickListener
                }
                if(soupResult.isEmpty()){
                    ToastPresenter.showString("请输入汤底")
                    return@setOnClickListener
                }
                // If no driver is found or its roomId is null, the apply block is skipped and
                // nothing is sent, with no message to the user.
                var alleTorDriver = getAlleTorDriver(dataBus)
                alleTorDriver?.roomId?.apply {
                    // The fields are read again here rather than reusing the validated strings;
                    // the room id is passed as this, the receiver of apply.
                    viewModel.customizeSoup(
                        requireView().findViewById<EditText>(R.id.etSoupName).text.toString(),
                        requireView().findViewById<EditText>(R.id.etSoupContent).text.toString(),
                        requireView().findViewById<EditText>(R.id.etSoupResult).text.toString(),
                        this
                    )
                }
            }
        }
        // Counters start at zero with the limits 15, 150 and 300, shown through the
        // c_vp_custom_soup_limit format string, which takes the current length and then the limit.
        requireView().findViewById<TextView>(R.id.soupNameCount).text = String.format(getString(R.string.c_vp_custom_soup_limit), 0, 15)
        requireView().findViewById<TextView>(R.id.soupContentCount).text = String.format(getString(R.string.c_vp_custom_soup_limit), 0, 150)
        requireView().findViewById<TextView>(R.id.soupResultCount).text = String.format(getString(R.string.c_vp_custom_soup_limit), 0, 300)
        requireView().findViewById<EditText>(R.id.etSoupName).addTextChangedListener(object: SimpleTextWatcher(){
            override fun afterTextChanged(editable: Editable?) {
                editable?.apply {
                    // Runs after every edit, so typing 7 characters formats the counter with 7 and
                    // 15; the length is only displayed here, not capped.
                    requireView().findViewById<TextView>(R.id.soupNameCount).text = String.format(getString(R.string.c_vp_custom_soup_limit), length, 15)

                }
            }
        })
        requireView().findViewById<EditText>(R.id.etSoupContent).addTextChangedListener(object: SimpleTextWatcher(){
            override fun afterTextChanged(editable: Editable?) {
                editable?.apply {
                    requireView().findViewById<TextView>(R.id.soupContentCount).text = String.format(getString(R.string.c_vp_custom_soup_limit), length, 150)

                }
            }
        })
        requireView().findViewById<EditText>(R.id.etSoupResult).addTextChangedListener(object: SimpleTextWatcher(){
            override fun afterTextChanged(editable: Editable?) {
                editable?.apply {
                    requireView().findViewById<TextView>(R.id.soupResultCount).text = String.format(getString(R.string.c_vp_custom_soup_limit), length, 300)

                }
            }
        })
    }
    private fun observeSoupCreated() {
        // Observed with the view lifecycle as owner, so results arrive while the view is at least started.
        // Only true closes the dialog; false and null are ignored.
        viewModel.customizeResult.observe(viewLifecycleOwner) {
            // Dismiss runs before createSuc, so the callback is invoked while the dialog is
            // already closing.
            if (it == true) {
                dismiss()
                callback?.createSuc()
            }
        }
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
