/*
 * Finds nearby places and sends the one the user taps as a position message. bindEvent reads the
 * device's last known location, reverse-geocodes it off the main thread and appends up to ten
 * results to places. The inline adapter built in init shows those places as title and address
 * rows. A tap hands the place either to the event bus or to the chat service, then finishes with
 * RESULT_OK. places is shared by the geocoder result and the adapter and is touched only on the
 * main thread.
 */
package cn.syvefen.android.component.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.eventbus.EventBusHelper;
import app.util2.ToastUtils;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.imlib.msg.chat.PositionMsg;
import cn.syvefen.lib.basic.mvp.IPresenter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Picks a place to send as a location message (the chat's extend board opens it): the places the
 * device's geocoder names around its last known location. A picked place goes to the private chat
 * with TO_CHAT_USER_ID, or, from a group chat (source 1), to the group chat through the event bus.
 */
@Router(path = "/poi/poiChat")
public class PoiChatActivity extends BaseActivity {

    /**
     * Grows only in the geocoder callback and is never cleared, so rows keep the geocoder's order.
     */
    private final List<PositionMsg> places = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_act_poi_chat);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Created here and notified from the geocoder callback once results arrive.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.c_ct_item_poi_chat, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                PositionMsg place = places.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_poi_title)).setText(place.title);
                ((TextView) holder.itemView.findViewById(R.id.tv_poi_address)).setText(place.address);
                // The click captures this row's place, so a recycled row gets its new place when
                // rebound.
                holder.itemView.setOnClickListener(v -> send(place));
            }

            @Override
            public int getItemCount() {
                return places.size();
            }
        };
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @SuppressLint({"CheckResult", "MissingPermission"})
    @Override
    protected void bindEvent() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // Tries the network fix first, then GPS. A SecurityException thrown when location
            // permission is missing leaves location null, and the check below turns that into a
            // toast.
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null) location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException ignored) {
        }
        // Also stops when the device has no geocoder available, showing the same toast as a
        // missing location.
        if (location == null || !Geocoder.isPresent()) {
            ToastUtils.showText("暂时无法获取位置");
            return;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        Geocoder geocoder = new Geocoder(this);
        // getFromLocation blocks, so it runs on the io scheduler and its results come back on the
        // main thread. A null result becomes an empty list, which adds no rows and shows no
        // message.
        Observable.fromCallable(() -> {
                    List<Address> found = geocoder.getFromLocation(lat, lng, 10);
                    return found == null ? Collections.<Address>emptyList() : found;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    for (Address address : found) {
                        places.add(toPlace(address));
                    }
                    adapter.notifyDataSetChanged();
                }, error -> ToastUtils.showText("暂时无法获取位置"));
    }

    private static PositionMsg toPlace(Address address) {
        PositionMsg place = new PositionMsg();
        // getMaxAddressLineIndex is -1 when an address has no lines, and then the address becomes
        // empty. The title falls back to the address, so no feature name with line "1 Park Rd"
        // gives "1 Park Rd" for both title and address.
        place.address = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
        place.title = !TextUtils.isEmpty(address.getFeatureName()) ? address.getFeatureName() : place.address;
        // A missing latitude or longitude is sent as 0.
        place.lat = address.hasLatitude() ? address.getLatitude() : 0;
        place.lng = address.hasLongitude() ? address.getLongitude() : 0;
        return place;
    }

    private void send(PositionMsg place) {
        // Source 1 means a group chat opened this screen, and the group chat receives the place
        // from the event bus. Otherwise the place goes through ChatService to TO_CHAT_USER_ID. If
        // that service is missing, nothing is sent, yet the screen still closes with RESULT_OK.
        if (getIntent().getIntExtra("source", 0) == 1) {
            EventBusHelper.post(place);
        } else {
            ChatService chat = SoulRouter.instance().service(ChatService.class);
            if (chat != null) {
                chat.sendPositionMessage(place, getIntent().getStringExtra("TO_CHAT_USER_ID"));
            }
        }
        setResult(RESULT_OK);
        finish();
    }
}
