/*
 * Runs a JBox2D simulation whose bodies mirror the child views of a container, moving each view to
 * match its body on every draw. refreshBodies creates the world on first use and gives each child
 * a body. draw builds four static walls once, steps the world, and copies each body's position and
 * angle back onto its view. A view and its body are linked by a Body stored in one view tag and an
 * Int index stored as the body's userData, which removeBodies and explodeBalls match against. draw
 * steps the world unconditionally, so refreshBodies must run before the first draw.
 */
package app.clickable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import cn.syvefen.android.component.chat.R
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.BodyType
import java.util.Random
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.collision.shapes.Shape
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.FixtureDef
import org.jbox2d.dynamics.World

/**
 * The container is dereferenced with !! in most methods, so callers are expected to pass a
 * non-null ViewGroup.
 */
class BallPhysics(container: ViewGroup?) {

    private var mAllBall: ViewGroup? = container

    private var mWorld: World? = null

    private var mWidth = 0

    private var mHeight = 0

    /**
     * Becomes true after the first drawBoundaries call, so later frames reuse the walls sized from
     * the width and height current at that moment.
     */
    private var mCreatedWalls = false

    private var mCanvas: Canvas? = null

    /**
     * Density, friction and restitution apply to every ball fixture; the walls use their own
     * values.
     */
    private val mDensity = 0.5f // 小球的密度

    private val mFriction = 0.2f // 摩擦力

    private val mRestitution = 0.3f // 弹射力

    // 物理引擎计算相关参数
    private var mPlay = true

    private val velocityIterations = 3

    private val positionIterations = 10

    /**
     * Fixed time step in seconds, advanced once per draw call regardless of the real time between
     * frames.
     */
    private val speed = 1 / 60f

    /**
     * Pixels per meter: a 200 px distance becomes 4 m in the world, and a body at 4 m draws at 200
     * px.
     */
    private val mMeter = 50 // m:px

    // 爆炸打出速度
    private var mRandom: Random? = Random()

    // 画笔
    private val paint = Paint()

    /**
     * A transparent paint makes the boundary rectangle drawn each frame invisible.
     */
    init {
        paint.color = Color.TRANSPARENT
        paint.strokeWidth = 4f
        paint.style = Paint.Style.FILL_AND_STROKE
    }

    /**
     * 创建刚体小球
     */
    private fun createBall(world: World?, view: View) {
        world ?: return
        // 物理引擎刚体的描述
        val bodyDef = BodyDef().apply {
            type = BodyType.DYNAMIC
            // The body starts at the view's center in meters; for example, x = 100 px and width =
            // 60 px give (100 + 30) / 50 = 2.6 m.
            val x = pixelsToMeters(view.x + view.width / 2)
            val y = pixelsToMeters(view.y + view.height / 2)
            position.set(x, y) // 设置坐标
        }

        // 设置图形的形状
        val fixtureShape = createCircleShape(view)

        // Each child needs an Int under this tag before its body is created, or the cast throws.
        val ballIndex = view.getTag(R.id.c_ct_ball_body_Index) as Int

        // fixtureDef 固定参数组件
        val fixtureDef = FixtureDef().apply {
            shape = fixtureShape
            // Balls are category 0x0002 and collide only with category 0x0004, the walls, so balls
            // pass through each other.
            filter.categoryBits = 0x0002 // ball category
            filter.maskBits = 0x0004 // wall category
            friction = mFriction
            restitution = mRestitution
            density = mDensity
        }

        val body = world.createBody(bodyDef).apply {
            userData = ballIndex
            createFixture(fixtureDef)
        }

        // Storing the Body on the view lets draw, removeBodies and explodeBalls find it, and marks
        // the view as already having a body for syncBodies.
        view.setTag(R.id.c_ct_ball_body_tag, body)

        val makeRandom1 = mRandom?.nextFloat()
        val makeRandom2 = mRandom?.nextFloat()
        // Each velocity component is random in [0, 1) m/s, so a new ball drifts slightly right and
        // down.
        body.setLinearVelocity(Vec2(makeRandom1!!, makeRandom2!!))
    }

    /**
     * 创建小球形状【可以使用圆或者多边形】
     */
    private fun createCircleShape(view: View): Shape {
        val circleShape = PolygonShape().apply {
            val w = view.width / 2
            val h = view.height / 2
            // setAsBox takes half-extents, so the box matches the view's full size; for example, a
            // 100x60 px view gives half-extents of 1 m by 0.6 m.
            setAsBox(pixelsToMeters(w.toFloat()), pixelsToMeters(h.toFloat()))
        }
        return circleShape
    }

    /**
     * 创建刚体小球
     */
    private fun syncBodies(init: Boolean) {
        // 创建世界
        if (mWorld == null) {
            // Positive y gravity pulls the balls down the screen, because view y grows downward.
            mWorld = World(Vec2(0f, 10f))
        }
        mAllBall!!.let { ball ->
            // 创建浮动球Body
            for (i in 0 until ball.childCount) {
                val v = ball.getChildAt(i)
                // Reads the plain view tag, which defaults to 0 when it is absent; a value of -1
                // keeps the existing body even during a rebuild.
                val index = if (v.tag == null) 0 else v.tag as Int
                val tag = v.getTag(R.id.c_ct_ball_body_tag)

                // A view without a body always gets one, whatever the value of init.
                if (tag == null) {
                    createBall(mWorld, v)
                    continue
                }
                // 创建活动球的刚体
                if (index != -1 && init) {
                    mWorld?.destroyBody(tag as Body)
                    createBall(mWorld, v)
                }
            }
        }
    }

    /**
     * 绘制边界
     */
    private fun drawBoundaries(canvas: Canvas) {
        // This rectangle is drawn on every call; only the wall creation below happens once.
        canvas.drawRect(Rect(0, 0, mWidth, mHeight), paint)
        if (mCreatedWalls) return
        val bodyDef = BodyDef().apply {
            type = BodyType.STATIC
        }
        // PX->m 这里注意单位!!!
        val w = pixelsToMeters(mWidth.toFloat())

        val h = pixelsToMeters(mHeight.toFloat())
        // d is 1 m, the half-thickness of every wall.
        val d = pixelsToMeters(mMeter.toFloat())

        val groundShape = PolygonShape().apply {
            setAsBox(w, d)
        }
        val groundDef = FixtureDef().apply {
            filter.categoryBits = 0x0004 // wall category
            filter.maskBits = 0x0002 // ball category
            shape = groundShape
            density = 1f
            friction = 0.4f
            restitution = 0.3f
        }

        // 上下边界
        bodyDef.position.set(0f, -d)
        mWorld!!.createBody(bodyDef).apply {
            createFixture(groundDef)
        }
        bodyDef.position.set(0f, h + d)

        mWorld!!.createBody(bodyDef).apply {
            createFixture(groundDef)
        }
        val wallShape = PolygonShape().apply {
            setAsBox(d, h)
        }

        val wallDef = FixtureDef().apply {
            filter.categoryBits = 0x0004 // wall category
            filter.maskBits = 0x0002 // ball category
            shape = wallShape
            density = 0.5f
            friction = 0.3f
            restitution = 0.5f
        }

        // 左右边界
        bodyDef.position.set(-d, h)
        mWorld!!.createBody(bodyDef).apply {
            createFixture(wallDef)
        }
        bodyDef.position.set(w + d, 0f)
        mWorld!!.createBody(bodyDef).apply {
            createFixture(wallDef)
        }
        mCreatedWalls = true
    }

    /**
     * 米转像素
     */
    private fun metersToPixels(x: Float): Float {
        return mMeter * x
    }

    /**
     * 像素转米
     */
    private fun pixelsToMeters(x: Float): Float {
        return x / mMeter
    }

    /**
     * 删除小球
     */
    fun removeBodies(index: Int) {
        // Destroys each body whose userData equals index and clears its view tag, so a later
        // refreshBodies gives that view a fresh body.
        mAllBall!!.let { ball ->
            for (i in 0 until ball.childCount) {
                val v = ball.getChildAt(i)
                val tag = v.getTag(R.id.c_ct_ball_body_tag)
                tag?.let { t ->
                    val body = t as Body
                    if (body.userData as Int == index) {
                        mWorld?.destroyBody(body)
                        v.setTag(R.id.c_ct_ball_body_tag, null)
                    }
                }
            }
        }
    }

    /**
     * 绘制刚体小球
     */
    fun draw(canvas: Canvas) {
        mCanvas = canvas
        if (mWorld != null) {
            drawBoundaries(canvas)
        }

        if (!mPlay) return
        // The world advances one step per call, which throws if refreshBodies has not yet created
        // the world.
        mWorld!!.step(speed, velocityIterations, positionIterations)
        // 处理漂浮的小球
        mAllBall!!.let { ball ->
            for (i in 0 until ball.childCount) {
                val v = ball.getChildAt(i)
                val tag = v.getTag(R.id.c_ct_ball_body_tag)
                tag?.let {
                    val body = it as Body
                    val pos = body.position
                    // The body position is the view's center, so half the view's size is
                    // subtracted to get its top-left corner.
                    v.x = metersToPixels(pos.x) - (v.width / 2)
                    v.y = metersToPixels(pos.y) - (v.height / 2)
                    v.rotation = radiansToDegrees(body.angle % 360)
                }
            }
        }
        // Asks the container to redraw, and postInvalidate may be called from any thread.
        mAllBall?.postInvalidate()
    }

    /**
     * 计算转圈
     */
    private fun radiansToDegrees(radians: Float): Float {
        // Uses 3.14 for pi, so 3.14 radians maps to exactly 180 degrees.
        return radians / 3.14f * 180f
    }

    fun refreshBodies(init: Boolean) {
        syncBodies(init)
    }

    /**
     * 设置宽高
     */
    fun setSize(width: Int, height: Int) {
        // These values size the walls, which are built only on the first drawBoundaries call after
        // the world exists.
        mWidth = width
        mHeight = height
    }

    /**
     * 爆炸小球
     * @param id 小球索引
     */
    fun explodeBalls(id: Int, ww: Int, hh: Int) {
        // 爆炸源点
        mAllBall?.let { ball ->
            for (i in 0 until ball.childCount) {
                // A fresh random impulse is drawn for each child; with ww = 500, x falls in [-500,
                // 499]. It is applied only to bodies whose userData equals id. Applied at the
                // body's center, it pushes without spinning.
                var x = mRandom!!.nextInt(1000) - ww
                var y = mRandom!!.nextInt(1000) - hh
                val impulse = Vec2(x.toFloat(), y.toFloat())
                val tag = ball.getChildAt(i).getTag(R.id.c_ct_ball_body_tag)
                tag?.let {
                    val body = it as Body
                    if (body.userData as Int == id) {
                        body.applyLinearImpulse(impulse, body.position)
                    }
                }
            }
        }
    }

}
