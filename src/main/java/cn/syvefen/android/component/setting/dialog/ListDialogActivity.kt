/*
 * Shows a test screen of 33 buttons, each opening one sample dialog from DialogSample, plus a
 * toggle that flips the variant flag given to every sample builder. onCreate sets the layout,
 * hands this activity to DialogSample and registers the activity as click listener for every
 * button. onClick maps the tapped view's id to one builder and shows the result through the
 * support fragment manager. The only state is altMode. The toggle writes it and each later click
 * reads it, so a toggle affects only dialogs opened after it.
 */
package cn.syvefen.android.component.setting.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.quarolor.lib_dialog.sample.DialogSample
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.component.setting.R
import cn.syvefen.lib.basic.mvp.IPresenter

class ListDialogActivity : BaseActivity<IPresenter>(), View.OnClickListener {

    companion object {
        /**
         * Launches this screen from the given Context with a plain explicit Intent that carries no
         * extras.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ListDialogActivity::class.java))
        }
    }

    /**
     * Variant flag passed to every DialogSample builder in onClick. It starts false and each tap
     * on the change-mode view inverts it, so an even number of taps returns to the first variant.
     * It is a plain private field that is not saved with the instance state, so a recreated
     * activity starts at false again.
     */
    private var altMode: Boolean = false
    /**
     * init, createPresenter and bindEvent are BaseActivity hooks. Here they do nothing or return
     * null, and all setup lives in onCreate.
     */
    override fun init(savedInstanceState: Bundle?) {
    }

    /**
     * Returns null, so this screen supplies no IPresenter of its own.
     */
    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun bindEvent() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.c_st_list_dialog_activity)
        // Hands this activity to DialogSample before any button is wired, so the context is
        // already set when the first click reaches a builder.
        DialogSample.setSampleContext(this)
        // Registers this activity as listener for tv_p1 through tv_p33. Each id here needs a
        // matching branch in onClick, or a tap shows the default dialog built there, so a new
        // button needs both a line here and a branch there.
        findViewById<TextView>(R.id.tv_p1).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p2).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p3).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p4).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p5).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p6).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p7).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p8).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p9).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p10).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p11).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p12).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p13).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p14).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p15).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p16).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p17).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p18).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p19).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p20).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p21).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p22).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p23).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p24).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p25).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p26).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p27).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p28).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p29).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p30).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p31).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p32).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_p33).setOnClickListener(this)
        // Uses its own lambda instead of this listener, so a tap here only inverts altMode and
        // opens no dialog. Nothing on screen shows the current value.
        findViewById<View>(R.id.tv_change_mode).setOnClickListener {
            altMode = !altMode
        }
    }

    /**
     * v may be null by the listener's signature; then nothing is shown, though the default dialog
     * has already been built.
     */
    override fun onClick(v: View?) {
        // Built before the when as the default for an id without a branch. On a matched id it is
        // replaced, so each click calls two builders. Example: tapping tv_p9 builds
        // statusDialogNewline, then longBodyDialog, and shows only the second.
        var dialog = DialogSample.statusDialogNewline(altMode)
        if (v != null) {
            when (v.id) {
                // Builds the same dialog as the default, so the outcome for tv_p1 would not change
                // without this branch.
                R.id.tv_p1 -> {
                    dialog = DialogSample.statusDialogNewline(altMode)
                }
                R.id.tv_p2 -> {
                    dialog = DialogSample.statusDialogSingleSecondary(altMode)
                }
                R.id.tv_p3 -> {
                    dialog = DialogSample.imageSingleButtonDialog(altMode)
                }
                R.id.tv_p4 -> {
                    dialog = DialogSample.singleButtonImageDialog(altMode)
                }
                R.id.tv_p5 -> {
                    dialog = DialogSample.titledDialogSingleButton(altMode)
                }
                R.id.tv_p6 -> {
                    dialog = DialogSample.titledDialogBottomButton(altMode)
                }
                R.id.tv_p7 -> {
                    dialog = DialogSample.keyTextDialog(altMode)
                }
                R.id.tv_p8 -> {
                    dialog = DialogSample.secondaryAndPrimaryButtonsDialog(altMode)
                }
                R.id.tv_p9 -> {
                    dialog = DialogSample.longBodyDialog(altMode)
                }
                R.id.tv_p10 -> {
                    dialog = DialogSample.longBodyDialogBottom(altMode)
                }
                R.id.tv_p11 -> {
                    dialog = DialogSample.userAgreementDialog(altMode)
                }
                R.id.tv_p12 -> {
                    dialog = DialogSample.statusDialogTwoButtons(altMode)
                }
                R.id.tv_p13 -> {
                    dialog = DialogSample.statusDialogPlain(altMode)
                }
                R.id.tv_p14 -> {
                    dialog = DialogSample.statusDialogImage(altMode)
                }
                R.id.tv_p15 -> {
                    dialog = DialogSample.statusDialogImageBottom(altMode)
                }
                R.id.tv_p16 -> {
                    dialog = DialogSample.imageTwoButtonsSplit(altMode)
                }
                R.id.tv_p17 -> {
                    dialog = DialogSample.imageTwoButtonsBottom(altMode)
                }
                R.id.tv_p18 -> {
                    dialog = DialogSample.superStarDialog(altMode)
                }
                R.id.tv_p19 -> {
                    dialog = DialogSample.superStarDialogTop(altMode)
                }
                R.id.tv_p20 -> {
                    dialog = DialogSample.imageDialogWithSecondary(altMode)
                }
                R.id.tv_p21 -> {
                    dialog = DialogSample.problemDialogWithSecondary(altMode)
                }
                R.id.tv_p22 -> {
                    dialog = DialogSample.sharingDialogWithSecondary(altMode)
                }
                R.id.tv_p23 -> {
                    dialog = DialogSample.sharingDialogWithSecondaryBottom(altMode)
                }
                R.id.tv_p24 -> {
                    dialog = DialogSample.longBodyDialogWithSecondary(altMode)
                }
                R.id.tv_p25 -> {
                    dialog = DialogSample.problemDialogWithSecondaryAlt(altMode)
                }
                R.id.tv_p26 -> {
                    dialog = DialogSample.problemDialogYesNo(altMode)
                }
                R.id.tv_p27 -> {
                    dialog = DialogSample.problemDialogYesNoBottom(altMode)
                }
                R.id.tv_p28 -> {
                    dialog = DialogSample.problemDialogYesNoImage(altMode)
                }
                R.id.tv_p29 -> {
                    dialog = DialogSample.problemDialogYesNoImageBottom(altMode)
                }
                R.id.tv_p30 -> {
                    dialog = DialogSample.sharingDialogYesNoImage(altMode)
                }
                R.id.tv_p31 -> {
                    dialog = DialogSample.sharingDialogTwoRowButtons(altMode)
                }
                R.id.tv_p32 -> {
                    dialog = DialogSample.superStarPrivilegeDialog(altMode)
                }
                R.id.tv_p33 -> {
                    dialog = DialogSample.superStarPrivilegeBottomDialog(altMode)
                }
            }
            // The tag is the tapped view's hash code, so repeated taps on one button reuse one tag
            // while different buttons get different tags.
            dialog.show(supportFragmentManager, "${v.hashCode()}")
        }
    }
}
