package cn.syvefen.cpnt_welnelor

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import app.profile.UserSession
import cn.syvefen.android.chatroom.bean.CreateRoomModel
import cn.syvefen.android.chatroom.bean.GroupBaseResultBean
import cn.syvefen.android.chatroom.bean.RandomRoonNameModel
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.databinding.CVpActivityCreateRoomBinding
import cn.syvefen.cpnt_welnelor.mvvm.CreateChatRoomViewModel
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.lib.basic.mvp.MartianActivity
import java.util.Random

/**
 * Creates a party room ("/chat/createChatRoom", "/im/createChatRoomActivity"; CreateChatRoomRouter
 * opens it once the create limit allows): the room name, with a suggested name to take over
 * (RoomNameClickListener), then the microphone permission and the create request
 * (PermissionClickListener, PermissionCallback). Without a group the room is created and entered;
 * with one ("groupId") the group's room settings are submitted and its room entered.
 *
 * Extras: remainderTimes (creates left today), groupId, tagName, defaultClassifyCode,
 * defaultPlayType (the play type to start with), hot_topic_id.
 */
class CreateRoomActivity : MartianActivity() {

    lateinit var binding: CVpActivityCreateRoomBinding
    val viewModel: CreateChatRoomViewModel by lazy { ViewModelProvider(this).get(CreateChatRoomViewModel::class.java) }
    val loadingDialog: LoadingDialog = LoadingDialog.getInstance()

    var groupId: String = ""
    var classifyCode = 0
    var hotTopicId = 0
    var backgroundId: String? = ""
    var extraTopicId: Int? = null
    /** 0: everyone may see and join the group's room; otherwise group members only. */
    var privacyType = 0
    private var remainderTimes = 0
    private var randomNameModel: RandomRoonNameModel? = null
    private val random = Random()

    override fun onCreate(savedInstanceState: Bundle?) {
        intent?.run {
            remainderTimes = getIntExtra("remainderTimes", 0)
            groupId = getStringExtra("groupId") ?: ""
            classifyCode = getIntExtra("defaultClassifyCode", 0)
            hotTopicId = getIntExtra("hot_topic_id", 0)
            extraTopicId = getStringExtra("defaultPlayType")?.toIntOrNull()
        }
        super.onCreate(savedInstanceState)
        binding = CVpActivityCreateRoomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        observeViewModel()
        viewModel.fetchRandomRoomName()
    }

    override fun bindEvent() {
        binding.tvRemainder.text = getString(R.string.c_vp_create_room_remainder, remainderTimes)
        binding.ivBack.setOnClickListener(BackClickListener(binding.ivBack, 500L, this))
        binding.randomName.setOnClickListener(RoomNameClickListener(binding.randomName, 500L, this))
        binding.tvConfirm.setOnClickListener(PermissionClickListener(binding.tvConfirm, 800L, this))
    }

    private fun observeViewModel() {
        viewModel.getRandomRoomName().observe(this) { model ->
            randomNameModel = model
            binding.randomName.text = pickRandomName()
        }
        viewModel.getCreateRoomResult().observe(this) { model: CreateRoomModel? ->
            loadingDialog.dismiss()
            // A failed create posts null; the view model has shown the server's message already.
            model ?: return@observe
            if (!TextUtils.isEmpty(model.createRoomInvisibilityCloakOpenStatusMsg)) {
                InvisibilityCloakToastAction(model).invoke()
            }
            // The new room is the current user's own room, entered by its owner.
            ChatRoomRouter.joinRoomBasic(null, UserSession.getCurrentUserIdEcpt())
            finish()
        }
        viewModel.getGroupResult().observe(this) { result: GroupBaseResultBean? ->
            loadingDialog.dismiss()
            if (result != null && (result.result || result.success)) {
                ChatRoomRouter.joinRoomBasic(result.roomId, UserSession.getCurrentUserIdEcpt())
                finish()
            } else {
                (result?.failedDesc ?: result?.desc).toast()
            }
        }
    }

    /** A suggested name for the chosen classify, else from any classify; "" when there is none. */
    private fun pickRandomName(): String {
        val lists = randomNameModel?.topicRandomList ?: return ""
        val names = lists[classifyCode]?.takeIf { it.isNotEmpty() }
            ?: lists.values.firstOrNull { it.isNotEmpty() }
            ?: return ""
        return names[random.nextInt(names.size)]
    }
}
