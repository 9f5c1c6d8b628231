/*
 * Shows the voice co-creation choice for an audio post, and only for type 1; any other type closes
 * the page at once. Each of the three options does three things: it stores the don't-show-again
 * flag when ticked, asks the server to set that permission on the post, and closes the page.
 */
package cn.syvefen.android.square.publish;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.util2.SharedPrefs;
import app.util2.ToastUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.api.PostApiService;
import cn.syvefen.lib_input.bean.Coauthor;

/**
 * The dialog page the publish service opens (route /dialog/dialogActivity). Type 1, after an
 * audio post ("postId") is sent: who may co-create over the voice (nobody, everyone, mutual
 * follows); "不再提示" stops the dialog for later audio posts.
 */
public class DialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("type", 0) != 1) {
            finish();
            return;
        }
        setContentView(R.layout.c_sq_act_dialog_voice_create);
        // A missing postId reaches the request as 0. The value is read once and captured by all
        // three click listeners.
        long postId = getIntent().getLongExtra("postId", 0);
        CheckBox cbNever = findViewById(R.id.cbNever);
        findViewById(R.id.tvPrivAll).setOnClickListener(v -> choose(postId, Coauthor.PRIV_ALL, cbNever));
        findViewById(R.id.tvPrivMutual).setOnClickListener(v -> choose(postId, Coauthor.PRIV_MUTUL, cbNever));
        findViewById(R.id.tvPrivNone).setOnClickListener(v -> choose(postId, Coauthor.PRIV_NONE, cbNever));
    }

    private void choose(long postId, int priv, CheckBox cbNever) {
        // The flag is only ever set to true here; leaving the box unticked does not clear a value
        // stored earlier.
        if (cbNever.isChecked()) {
            SharedPrefs.putBooleanById(R.string.c_pb_sp_voice_create_is_never_showdialog, true);
        }
        PostApiService.setPostCoauthorPriv(postId, priv, new SimpleHttpCallback<Boolean>() {
            @Override
            public void onNext(Boolean ok) {
                ToastUtils.showText(getString(R.string.c_sq_publish_priv_set));
            }
        });
        // The page closes right after the request is sent, without waiting for the answer. The
        // toast appears only if the call reaches onNext.
        finish();
    }
}
