/*
 * Composes child blocks under one block. After its own onCreateView it builds each class from
 * children() with the same container and lays them into getGroupView(), or into the given root
 * when that is null. Lifecycle calls run its own hook first, then each child's. It accepts a
 * message if any child does and forwards it only to the children that accept.
 */
package cn.quarolor.android.base.block_frame.block

import android.view.ViewGroup

abstract class GroupBlock(container: Container) : Block(container) {
    private val children = ArrayList<Block>()

    override fun canReceiveMessage(msgType: Int): Boolean {
        for (block in children) {
            if (block.canReceiveMessage(msgType)) {
                return true
            }
        }
        return false
    }

    /**
     * On first creation this loop sees no children, since they are built after super.onCreateView;
     * each child gets onCreate from its own onCreateView.
     */
    override fun onCreate() {
        super.onCreate()
        for (block in children) {
            block.onCreate()
        }
    }

    public override fun onCreateView(root: ViewGroup) {
        super.onCreateView(root)
        // Read after initView has run, so a subclass can create its group view there.
        var viewRoot = getGroupView()
        if (viewRoot == null) {
            viewRoot = root
        }
        if (children().isNotEmpty()) {
            for (clazz in children()) {
                try {
                    val block = clazz.getConstructor(Container::class.java).newInstance(getContainer())
                    block.onCreateView(viewRoot)
                    children.add(block)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        for (block in children) {
            block.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        for (block in children) {
            block.onPause()
        }
    }

    override fun onReceiveMessage(msgType: Int, obj: Any?) {
        for (block in children) {
            if (block.canReceiveMessage(msgType)) {
                block.onReceiveMessage(msgType,obj)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        for (block in children) {
            block.onResume()
        }
    }

    override fun onStart() {
        super.onStart()
        for (block in children) {
            block.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        for (block in children) {
            block.onStop()
        }
    }

    open fun getGroupView(): ViewGroup? {
        return null
    }

    abstract fun children(): MutableList<Class<out Block>>
}
