/*
 * Builds the create-match page of the KTV match tool dialog, which can also switch to showing a
 * history list instead of the form. setupViews configures either mode: it runs once from
 * initViewsAndEvents and again whenever setHistoryMode is called. requestData prefills the form
 * from the last match the server returns, and text watchers keep the create button's style and
 * enabled state in step with both inputs. A throttled tap on create runs submitMatch, which
 * validates the inputs, posts the match with the room id taken through the DataBus, and on success
 * closes the parent dialog and opens a web page for the new match.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.party.api.AlleTorRequests
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvMatchToolOldBean
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.widget.KToolMatchHistoryPlugin
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.sensetime.ui.page.edt_image.MaxLengthInputFilter
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.IHttpCallback
import web.UrlBuilder
import app.util2.ToastUtils

/**
 * The DataBus given here is what submitMatch uses to reach the room driver and room id, and what
 * the history plugin is bound to; if no driver or room id can be obtained from it, submission
 * stops without any message.
 */
class CreateKtvMatchToolFragment(private var dataBus: DataBus? = null) :
    LazyFragment<IPresenter?>() {

        /**
         * False shows the create form and true shows the history plugin; only setupViews reads it,
         * so a change takes effect only through setHistoryMode.
         */
        private var historyMode = false

        fun setHistoryMode(historyMode: Boolean) {
            this.historyMode = historyMode
            // Re-runs the whole setup so the title, the visible group and the history load follow
            // the new mode at once; in create mode this also attaches the watchers, filters and
            // click listener again.
            setupViews()
        }

        override fun getRootLayoutRes() = R.layout.c_vp_fragment_create_ktv_match_tool

        override fun initViewsAndEvents(rootView: View?) {
            setupViews()
        }

        /**
         * The history plugin binding and the back button are set up in both modes, while the
         * watchers, length filters and create listener are attached only in create mode.
         */
        private fun setupViews() {
            if (historyMode) {
                rootView?.findViewById<TextView>(R.id.tvTitle)?.text = "历史比赛"
            } else {
                rootView?.findViewById<TextView>(R.id.tvTitle)?.text = "创建比赛"
                // Both watchers call updateCreateButton after every edit, including text set by
                // loadLastMatch through setText, so the button always matches the current contents
                // of both fields.
                rootView?.findViewById<EditText>(R.id.edtTitle)?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun afterTextChanged(p0: Editable?) {
                        updateCreateButton()
                    }
                })
                rootView?.findViewById<EditText>(R.id.edtDesc)?.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun afterTextChanged(p0: Editable?) {
                        updateCreateButton()
                    }
                })
                // Replaces any existing filters on each field with a MaxLengthInputFilter given 15
                // for the title and 50 for the description.
                rootView?.findViewById<EditText>(R.id.edtTitle)?.filters =
                    arrayOf<InputFilter>(MaxLengthInputFilter(15, null))
                rootView?.findViewById<EditText>(R.id.edtDesc)?.filters =
                    arrayOf<InputFilter>(MaxLengthInputFilter(50, null))
                // The 800 ms window stops quick repeated taps from submitting the same match
                // twice.
                rootView?.findViewById<TextView>(R.id.tvCreate)?.let {
                    it.setOnClickListener(ThrottleClickListener(it, 800, this))
                }
            }
            rootView?.findViewById<KToolMatchHistoryPlugin>(R.id.historyPlugin)?.bindDataBus(dataBus)
            // Runs after bindDataBus, so the plugin already holds the bus when history mode calls
            // loadHistory.
            updateHistoryVisibility(historyMode)
            rootView?.findViewById<ImageView>(R.id.imgBack)?.let {
                it.setOnClickListener(CloseClickListener(it, 800, this))
            }
        }

        /**
         * Shows exactly one of the history plugin and the form group; every switch into history
         * mode also starts a fresh history load.
         */
        private fun updateHistoryVisibility(isHistoryMode: Boolean) {
            if (isHistoryMode) {
                rootView.findViewById<KToolMatchHistoryPlugin>(R.id.historyPlugin).ensureVisible()
                rootView.findViewById<ConstraintLayout>(R.id.group).ensureGone()
                rootView?.findViewById<KToolMatchHistoryPlugin>(R.id.historyPlugin)?.loadHistory()
            } else {
                rootView.findViewById<KToolMatchHistoryPlugin>(R.id.historyPlugin)?.ensureGone()
                rootView.findViewById<ConstraintLayout>(R.id.group).ensureVisible()
            }
        }

        /**
         * The button stays disabled with the dim style while either field is empty; for example,
         * title "Final" with an empty description stays disabled, and it becomes enabled with the
         * blue style only once both fields have text.
         */
        private fun updateCreateButton() {
            if (rootView?.findViewById<EditText>(R.id.edtTitle)?.text?.toString().isNullOrEmpty() || rootView?.findViewById<EditText>(R.id.edtDesc)?.text?.toString().isNullOrEmpty()) {
                rootView?.findViewById<TextView>(R.id.tvCreate)?.let {
                    it.setBackgroundResource(R.drawable.c_vp_shape_1affffff_corner_20_bg)
                    it.setTextColor(Color.parseColor("#80FFFFFF"))
                }
                rootView?.findViewById<TextView>(R.id.tvCreate)?.isEnabled = false
            } else {
                rootView?.findViewById<TextView>(R.id.tvCreate)?.let {
                    it.setBackgroundResource(R.drawable.c_vp_shape_blue_corner_20)
                    it.setTextColor(Color.WHITE)
                }
                rootView?.findViewById<TextView>(R.id.tvCreate)?.isEnabled = true
            }
        }

        fun setDataBus(dataBus: DataBus?) {
            this.dataBus = dataBus
        }

        fun getDataBus(): DataBus? {
            return dataBus
        }

        /**
         * Prefills the form from the server after the base class has done its own request step.
         */
        override fun requestData() {
            super.requestData()
            loadLastMatch()
        }

        private fun loadLastMatch() {
            AlleTorRequests.getLastMatchInfo().toAutoDispose(this).subscribe(
                HttpSubscriber.create<KtvMatchToolOldBean>(object : IHttpCallback<KtvMatchToolOldBean> {
                    // On an error the form is left as it is, either empty or holding whatever the
                    // user typed.
                    override fun onError(errorCode: Int, errorMsg: String?) {

                    }

                    override fun onNext(to: KtvMatchToolOldBean?) {
                        // A null body leaves the fields untouched; a null title or introduction
                        // becomes an empty string, which in create mode the watchers turn into a
                        // disabled create button.
                        to?.let {
                            rootView?.findViewById<EditText>(R.id.edtTitle)?.setText(to.matchTitle ?: "")
                            rootView?.findViewById<EditText>(R.id.edtDesc)?.setText(to.matchIntroduce ?: "")
                            // A sort of 1 selects goodBtn and any other value selects badBtn, the
                            // reverse of how submitMatch maps the buttons back to 1 and 2.
                            if (to.sort == 1) {
                                rootView?.findViewById<RadioGroup>(R.id.rgType)?.check(R.id.goodBtn)
                            } else {
                                rootView?.findViewById<RadioGroup>(R.id.rgType)?.check(R.id.badBtn)
                            }
                        }
                    }

                })
            )
        }

        /**
         * Guards run in order: room driver, room id, title, description. The first failure
         * returns, and only the two text checks show a toast.
         */
        private fun submitMatch() {

            val roomDriver = getAlleTorDriver(dataBus) ?: return
            val roomId = roomDriver.roomId ?: return

            val title = rootView?.findViewById<EditText>(R.id.edtTitle)?.text?.toString()
            if (title.isNullOrEmpty()) {
                ToastUtils.showFormattedText("请输入比赛标题")
                return
            }
            val desc = rootView?.findViewById<EditText>(R.id.edtDesc)?.text?.toString()
            if (desc.isNullOrEmpty()) {
                ToastUtils.showFormattedText("请输入比赛简介")
                return
            }
            // goodBtn maps to 1, and anything else maps to 2, including no selection or a
            // RadioGroup that cannot be found.
            val sort = rootView?.findViewById<RadioGroup>(R.id.rgType)?.let {
                if (it.checkedRadioButtonId == R.id.goodBtn) 1 else 2
            } ?: 2

            // roomId comes from the driver rather than the form; the other three values are read
            // from the inputs checked above.
            val params = mutableMapOf<String, Any>(
                "matchTitle" to title,
                "matchIntroduce" to desc,
                "sort" to sort,
                "roomId" to roomId
            )
             AlleTorRequests.createKtvMatch(params).toAutoDispose(this).subscribe(
                 HttpSubscriber.create<RequestResult<String>>(object : IHttpCallback<RequestResult<String>> {
                     override fun onError(errorCode: Int, errorMsg: String?) {
                         ToastUtils.showFormattedText(errorMsg)
                     }

                     override fun onNext(to: RequestResult<String>?) {
                         // Success needs both result true and a non-empty data string, which is
                         // then used as the match id in the opened URL.
                         if (to?.result == true && !to.data.isNullOrEmpty()) {
                            // The driver and room id are looked up again when the response
                            // arrives; if either is missing, nothing further happens and the
                            // dialog stays open.
                            val roomDriver = getAlleTorDriver(dataBus) ?: return
                            val roomId = roomDriver.roomId ?: return

                            // The dialog is dismissed before the route opens; under any other
                            // parent the page opens without a dismiss.
                            val parent = parentFragment
                            if (parent is KtvMatchToolDialog) {
                                parent.dismiss()
                            }
                            // The URL appends the ktv-tools path to Const.appBaseUrl and adds
                            // roomId and matchId as parameters through UrlBuilder.
                            ChatRoomRouter.openRouteUrl(
                                UrlBuilder.buildUrl(
                                    Const.appBaseUrl + "chatroom-v3/#/ktv-tools", mapOf(
                                        "roomId" to roomId,
                                        "matchId" to to.data
                                    )
                                )
                            )
                         } else {
                             // Covers a false result, empty data and a null response, and shows
                             // the server message, which may itself be null.
                             ToastUtils.showFormattedText(to?.resMsg)
                         }
                     }

                 })
             )

        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        /**
         * No presenter is used; requests go straight through AlleTorRequests.
         */
        override fun createPresenter(): IPresenter? {
            return null
        }

        // Ignores clicks that follow the previous one on the same view within timeThreshold ms.
        class ThrottleClickListener(
            private val view: View,
            private val timeThreshold: Long,
            private val createFragment: CreateKtvMatchToolFragment
        ): View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                // Last click times are read and written per view through getLastClickTime and
                // setLastClickTime, and Checkable views bypass the throttle. With 800 ms and a
                // last recorded tap at 1000 ms, a tap at 1500 is dropped, while one at 1900 (900 >
                // 800) submits and becomes the new reference.
                if (currentTimeMillis - getLastClickTime(view) > timeThreshold || view is Checkable) {
                    setLastClickTime(view, currentTimeMillis)
                    createFragment.submitMatch()
                }
            }
        }

        /**
         * Uses the same throttle rule as ThrottleClickListener, but asks the parent
         * KtvMatchToolDialog to show page 0 instead of submitting; under any other parent, a tap
         * is only recorded.
         */
        class CloseClickListener(
            private val view: View,
            private val timeThreshold: Long,
            private val createFragment: CreateKtvMatchToolFragment
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(view) > timeThreshold || view is Checkable) {
                    setLastClickTime(view, currentTimeMillis)
                    val parent = createFragment.parentFragment
                    (parent as? KtvMatchToolDialog)?.setPage(0)
                }
            }
        }

        companion object {
            /**
             * The bus is stored through both the constructor and setDataBus, and both write the
             * same field.
             */
            fun newInstance(dataBus: DataBus?): CreateKtvMatchToolFragment {
                val fragment = CreateKtvMatchToolFragment(dataBus)
                fragment.setDataBus(dataBus)
                return fragment
            }
        }


}
