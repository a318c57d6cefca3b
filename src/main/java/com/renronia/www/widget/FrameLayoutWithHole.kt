/*
 * Draws a colored layer over this layout with one rounded rectangle cut out of it, so the area
 * inside the rectangle shows what lies beneath. The color, corner radius and rectangle come from
 * XML attributes, from the five-argument constructor, or from defaults. Every constructor ends by
 * calling init, which converts the dp values to pixels, picks the color and allocates an
 * off-screen bitmap the size of the display along with a clearing paint. Each onDraw then repaints
 * that bitmap and copies it onto the view's canvas. init scales mRx, mRy and mRadius in place, so
 * each further call scales them again.
 */
package com.renronia.www.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout

import com.renronia.www.R

class FrameLayoutWithHole : FrameLayout {
    private var mDensity = 0f
    private var mBackgroundColor = 0
    private var mEraser: Paint? = null
    private var mEraserCanvas: Canvas? = null
    private var mEraserBitmap: Bitmap? = null

    private var mRx = 0f
    private var mRy  = 0f

    private var mRadius = 0f
    private var startX = 0f
    private var startY = 0f

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.FrameLayoutWithHole)
        // A result of -1 (the int for opaque white) means no color was given, and init replaces it
        // with the default, so an explicit opaque white also ends up as the default.
        mBackgroundColor = a.getColor(R.styleable.FrameLayoutWithHole_hole_backgroundColor, -1)
        // getDimension gives pixels; the hole's corners and radius are stored in dp, since init
        // scales them by density. startX and startY stay in pixels.
        val density = context.resources.displayMetrics.density
        mRadius = a.getDimension(R.styleable.FrameLayoutWithHole_hole_radius, 0f) / density
        mRx = a.getDimension(R.styleable.FrameLayoutWithHole_hole_rx, 0f) / density
        mRy = a.getDimension(R.styleable.FrameLayoutWithHole_hole_ry, 0f) / density
        startX = a.getDimension(R.styleable.FrameLayoutWithHole_hole_startX, 0f)
        startY = a.getDimension(R.styleable.FrameLayoutWithHole_hole_startY, 0f)

        init(context, null, 0)

        a.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context, null, 0)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        init(context, null, 0)
    }


    /**
     * radius, rx and ry are in dp and get scaled in init; a backgroundColor of -1 selects the
     * default color.
     */
    constructor(context: Context, backgroundColor: Int, radius: Float,rx: Float,ry: Float) : super(context) {

        mBackgroundColor = backgroundColor
        mRadius = radius
        mRx = rx
        mRy = ry
        init(context, null, 0)
    }


    fun init(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) {

        // FrameLayout skips onDraw by default, and without this call the overlay would never be
        // painted.
        setWillNotDraw(false)

        val res = context.resources

        mDensity = res.displayMetrics.density

        val screenSize = Point()

        screenSize.x = context.resources.displayMetrics.widthPixels

        screenSize.y = context.resources.displayMetrics.heightPixels

        // Converts dp to px in place, for example 100 dp at density 2 becomes 200 px.
        mRx *= mDensity

        mRy *= mDensity

        mRadius *= mDensity

        mBackgroundColor = if (mBackgroundColor != -1){
            mBackgroundColor

        }else {
            Color.parseColor("#55000000")
        }

        val width = screenSize.x

        val height = screenSize.y

        // The bitmap is sized to the whole display, not to the view, and is drawn at the view's
        // top-left, so the hole's coordinates are relative to the view.
        mEraserBitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        mEraserCanvas = Canvas(mEraserBitmap!!)


        mEraser = Paint()

        mEraser!!.color = Color.WHITE

        // CLEAR makes every pixel this paint covers fully transparent, which is what cuts the
        // hole.
        mEraser!!.xfermode =
            PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        mEraser!!.flags = Paint.ANTI_ALIAS_FLAG
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Clearing first keeps a partly transparent background from building up over earlier
        // frames, since drawColor blends onto what is already there.
        mEraserBitmap?.eraseColor(Color.TRANSPARENT)

        mEraserCanvas?.drawColor(mBackgroundColor)

        // mRx and mRy act as the right and bottom edges of the rectangle, and mRadius is used for
        // both corner radii. With startX 0, mRx 200 px and mRadius 16 px, the hole is 200 px wide
        // with 16 px corners.
        mEraserCanvas?.drawRoundRect(startX,startY, mRx, mRy,mRadius, mRadius, mEraser!!)

        canvas?.drawBitmap(mEraserBitmap!!, 0f, 0f, null)

    }

}
