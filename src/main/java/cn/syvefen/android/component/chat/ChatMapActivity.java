package cn.syvefen.android.component.chat;

import android.os.Bundle;
import android.widget.TextView;

import cn.cynevel.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.imlib.msg.chat.PositionMsg;
import cn.syvefen.lib.basic.mvp.IPresenter;

/**
 * A location message on a map: the place's name and address under the map. The map itself is a map
 * SDK's view, which this build has not: the layout holds a plain stand-in view in its place.
 */
@Router(path = "/chat/chatMapActivity")
public class ChatMapActivity extends BaseActivity {

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_act_chat_map);
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        PositionMsg poi = (PositionMsg) getIntent().getSerializableExtra("POI");
        if (poi == null) return;
        ((TextView) findViewById(R.id.tv_poi_title)).setText(poi.title);
        ((TextView) findViewById(R.id.tv_poi_address)).setText(poi.address);
    }
}
