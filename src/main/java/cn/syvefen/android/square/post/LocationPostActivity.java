package cn.syvefen.android.square.post;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.Serializable;
import java.util.HashMap;

import cn.cynevel.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.api.tag.bean.Posts;
import cn.syvefen.android.square.bean.PositionInfo;
import cn.syvefen.android.square.post.api.IPostApi;
import cn.syvefen.lib.basic.mvp.BasePresenter;

/**
 * The posts published at one place (route /post/locationPostActivity, and /square/location from a
 * mini program's page): the place comes as
 * "position_info" ({@link PositionInfo}) or as "latitude", "longitude" and "locationName"; its name
 * heads the page and its posts are listed with the user pages' post rows ({@link CollectPostProviderA},
 * a tap opens the post's detail page).
 */
@Router(path = "/post/locationPostActivity")
public class LocationPostActivity extends BaseActivity<BasePresenter> {

    private PostRowAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_sq_activity_location_post);
        Serializable given = getIntent().getSerializableExtra("position_info");
        PositionInfo position;
        if (given instanceof PositionInfo) {
            position = (PositionInfo) given;
        } else {
            position = new PositionInfo();
            position.latitude = coordinate("latitude");
            position.longitude = coordinate("longitude");
            position.position = getIntent().getStringExtra("locationName");
        }
        String name = !TextUtils.isEmpty(position.position) ? position.position
                : !TextUtils.isEmpty(position.locationStr) ? position.locationStr : position.cityName;
        ((TextView) findViewById(R.id.location_post_name)).setText(name);

        adapter = new PostRowAdapter(this);
        RecyclerView list = findViewById(R.id.location_post_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        HashMap<String, Object> params = new HashMap<>();
        params.put("latitude", position.latitude);
        params.put("longitude", position.longitude);
        params.put("locationName", name == null ? "" : name);
        params.put("pageSize", 20);
        ApiConstants.NEW_APIA.request(ApiConstants.NEW_APIA.create(IPostApi.class).getLocationPosts(params), new SimpleHttpCallback<Posts>() {
            @Override
            public void onNext(Posts result) {
                if (result != null && result.getPosts() != null && !isFinishing()) {
                    adapter.addPosts(result.getPosts());
                }
            }
        });
    }

    /** A coordinate extra: the H5 bridge hands it on as a double, a mini program's page as a float. */
    private double coordinate(String key) {
        Object value = getIntent().getExtras() == null ? null : getIntent().getExtras().get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.location_post_back).setOnClickListener(v -> finish());
    }
}
