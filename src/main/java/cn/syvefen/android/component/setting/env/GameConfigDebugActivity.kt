/*
 * Lets a developer type a game id and press the query view to fetch that game's config through
 * GameConfigAPi.reqGameJson, then shows it pretty-printed as JSON. Both the result and any error
 * message are written on the main thread into the same text view.
 */
package cn.syvefen.android.component.setting.env

import android.annotation.SuppressLint
import android.widget.EditText
import android.widget.TextView
import cn.cynevel.android.component.annotation.Router
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.component.setting.R
import cn.syvefen.android.h5.api.game.GameConfigAPi
import com.google.gson.GsonBuilder
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Debug page of the game configs (/debug/gameConfig): the config the server gives for a game id, as JSON.
 */
@Router(path = "/debug/gameConfig")
class GameConfigDebugActivity : BaseKotlinActivity() {

    override fun getLayoutId(): Int = R.layout.c_st_act_debug_game_config

    @SuppressLint("CheckResult")
    override fun initView() {
        val result = findViewById<TextView>(R.id.debug_text)
        findViewById<TextView>(R.id.debug_game_query).setOnClickListener {
            val gameId = findViewById<EditText>(R.id.debug_game_id).text.toString().trim()
            // The text is trimmed first, so a blank or all-space id makes no request.
            if (gameId.isEmpty()) return@setOnClickListener
            // The isFinishing checks stop an answer that arrives after the page began closing from
            // touching its view; on failure, the error's message replaces the text.
            GameConfigAPi.reqGameJson(gameId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (!isFinishing) result.text = GsonBuilder().setPrettyPrinting().create().toJson(it) },
                    { if (!isFinishing) result.text = it.message })
        }
    }
}
