package com.huawei.hms.maps;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A pointer-down with two fingers both outside the edge zone sets pending. After that, every event
 * goes to onPointerAction until the second finger lifts or the gesture is cancelled.
 */
abstract class TouchGestureHandler
{
	public static class PointerPair
	{

		//!< First finger x coordinate
		public float x1;
		//!< First finger y coordinate
		public float y1;
		//!< Second finger x coordinate
		public float x2;
		//!< Second finger y coordinate
		public float y2;

		PointerPair( float arg0, float arg1, float arg2, float arg3 )
		{
			x1 = arg0;
			y1 = arg1;
			x2 = arg2;
			y2 = arg3;
		}
	}

	//!< Event that started the gesture
	MotionEvent startEvent;
	/*!
	 * Indicates that the gesture has started
	 * and pointer actions are routed to the gesture
	 */
	boolean pending;
	//!< Gesture activity flag, cleared on reset
	boolean active;
	/*!
	 * The horizontal distance between finger 1
	 * and finger 2 on down event
	 */
	float startDeltaX;
	/*!
	 * The vertical distance bewteen finger 1
	 * and finger 2 on down event
	 */
	float startDeltaY;
	/*!
	 * The horizontal distance between finger 1
	 * and finger 2 on the current event
	 */
	float currentDeltaX;
	/*!
	 * The vertical distance between finger 1
	 * and finger 2 on the current event
	 */
	float currentDeltaY;

	PointerPair startPoints = new PointerPair( 0, 0, 0, 0 );
	PointerPair currentPoints = new PointerPair( 0, 0, 0, 0 );

	/*!
	 * Indicates gesture initiated in edge zone
	 */
	boolean inEdge;

	/*!
	 * Angle between initial finger 1 position and current finger 1 position
	 */
	double firstAngle;
	/*!
	 * Angle between initial finger 2 position and current finger 2 position
	 */
	double secondAngle;

	//!< Last processed touch event
	private MotionEvent previousEvent;
	//!< Indicates that the second finger is down
	private boolean secondPointerDown;
	//!< Holds the initial positions of the two fingers
	private PointerPair initialPoints = new PointerPair( 0, 0, 0, 0 );

	private int edgeSlop;
	private int maxX;
	private int maxY;

	private float pressure;
	private float startPressure;

	/**
	 * Unlike initEdgeSlop, this rejects a null context instead of ignoring it.
	 */
	TouchGestureHandler( Context context )
	{
		if ( context == null )
		{
			throw new IllegalArgumentException( "context cannot be null!" );
		}

		initEdgeSlop( context );
	}

	/**
	 * Current pressure must stay above 67% of the start pressure. For example, start 0.9 and
	 * current 0.6 give 0.667, which fails. A start below 1e-6 returns false, which avoids dividing
	 * by zero.
	 */
	boolean isPressureSufficient()
	{
		if ( startPressure < 1.e-6 )
		{
			return false;
		}

		float ratio = pressure / startPressure;
		return ratio > 0.67f;
	}

	/**
	 * The valid area is inset by edgeSlop on every side. With a width of 1080 and a slop of 24, x
	 * must lie in 24..1056.
	 */
	private boolean isOutOfBounds( float x, float y )
	{
		return x < edgeSlop || x > maxX || y < edgeSlop || y > maxY;
	}

	private void onPointerAction( int action, MotionEvent event )
	{
		// Initial points are captured once, on the first routed event, and that event must carry a
		// second pointer.
		if ( !secondPointerDown )
		{
			secondPointerDown = true;
			initialPoints = new PointerPair( event.getX(), event.getY(), event.getX( 1 ), event.getY( 1 ) );
		}

		switch ( action )
		{
			case MotionEvent.ACTION_MOVE:
				onGesture( event );
				break;

			case MotionEvent.ACTION_POINTER_UP:
				secondPointerDown = false;
				// onMove must run before reset, because it reads startEvent and reset recycles it.
				onMove( event );
				// falls through to reset
			case MotionEvent.ACTION_CANCEL:
				reset();
				break;

			default:
				break;
		}
	}


	private static float getDeltaX( MotionEvent event )
	{
		return event.getX( 1 ) - event.getX();
	}


	private static float getDeltaY( MotionEvent event )
	{
		return event.getY( 1 ) - event.getY();
	}

	/**
	 * This is the angle in radians, from atan2 in -π..π, of the vector from the first finger's
	 * current position to its initial one. When |dx| is below 1e-6 it returns ±π/2, chosen by the
	 * sign of dx*dy.
	 */
	private double getFirstAngle( MotionEvent event )
	{
		final float x1 = event.getX();
		final float y1 = event.getY();

		final float x2 = initialPoints.x1;
		final float y2 = initialPoints.y1;

		final float dx1 = x2 - x1;
		final float dy1 = y2 - y1;

		if ( Math.abs( dx1 ) < 1.e-6f )
		{
			return dx1 * dy1 >= 0.0f ? Math.PI / 2.0 : -Math.PI / 2.0;
		}

		return Math.atan2( dy1, dx1 );
	}

	/**
	 * This is the same as getFirstAngle, but for the second finger against initialPoints.x2/y2.
	 */
	private double getSecondAngle( MotionEvent event )
	{
		final float x1 = event.getX( 1 );
		final float y1 = event.getY( 1 );

		final float x2 = initialPoints.x2;
		final float y2 = initialPoints.y2;

		final float dx1 = x2 - x1;
		final float dy1 = y2 - y1;

		if ( Math.abs( dx1 ) < 1.e-6f )
		{
			return dx1 * dy1 >= 0.0f ? Math.PI / 2.0 : -Math.PI / 2.0;
		}

		return Math.atan2( dy1, dx1 );
	}

	/*!
	 * \brief Processes input event depending on its type
	 */
	protected void handleEvent( int action, MotionEvent event )
	{
		switch ( action )
		{
			case MotionEvent.ACTION_POINTER_DOWN:
				onActionDown( event );
				break;

			// Edges are re-checked only while inEdge, so a gesture that began in the edge zone
			// becomes pending once both fingers leave it.
			case MotionEvent.ACTION_MOVE:
				if ( inEdge )
				{
					checkEdge( event );
				}
				break;

			default:
				break;
		}
	}

	/*!
	 * \brief Sets the time delta
	 */
	void setEventTime( long timeDelta )
	{
		this.timeDelta = timeDelta;
	}

	/*!
	 * \brief Initializes edge slop
	 */
	public final void initEdgeSlop( Context context )
	{
		if ( context == null )
		{
			return;
		}

		final ViewConfiguration configuration = ViewConfiguration.get( context );
		edgeSlop = configuration.getScaledEdgeSlop();

		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		maxX = metrics.widthPixels - edgeSlop;
		maxY = metrics.heightPixels - edgeSlop;
	}

	/*!
	 * \return required number of pointers for handling this gesture
	 */
	public static int getRequiredPointers()
	{
		return 1;
	}

	/*!
	 * \brief Reports down event for saving initial touch points
	 * and checking if touch points are in edge zone
	 */
	protected void onActionDown( MotionEvent event )
	{
		// A copy is kept because the system may reuse the passed event after dispatch. onMove
		// below needs startEvent to be set first.
		startEvent = MotionEvent.obtain( event );
		setEventTime( 0 );
		onMove( event );
		checkEdge( event );
	}

	/*!
	 * \brief Sets whether the gesture is pending
	 */
	void setPending( boolean arg )
	{
		pending = arg;
	}

	/*!
	 * \return time delta in seconds, or 1 if no time has passed
	 */
	public float getTimeDelta()
	{
		// Converts milliseconds to seconds, so 250 ms gives 0.25. A zero or negative delta gives
		// 1, so the result is never 0.
		return timeDelta > 0 ? timeDelta / 1000.0f : 1.0f;
	}

	/*!
	 * \brief Handles movement input event
	 */
	protected void onMove( MotionEvent event )
	{
		// startEvent must be non-null here, so onActionDown has to run first. The start values are
		// recomputed from startEvent on every call.
		timeDelta = event.getEventTime() - startEvent.getEventTime();

		if ( hasMultiplePointers( startEvent ) )
		{
			startDeltaX = getDeltaX( startEvent );
			startDeltaY = getDeltaY( startEvent );
			startPressure = startEvent.getPressure( startEvent.getActionIndex() );
			startPoints = new PointerPair( startEvent.getX(), startEvent.getY(), startEvent.getX( 1 ),
					startEvent.getY( 1 ) );
		}

		if ( hasMultiplePointers( event ) )
		{
			currentDeltaX = getDeltaX( event );
			currentDeltaY = getDeltaY( event );
			pressure = event.getPressure( event.getActionIndex() );
			firstAngle = getFirstAngle( event );
			secondAngle = getSecondAngle( event );
			currentPoints = new PointerPair( event.getX(), event.getY(), event.getX( 1 ), event.getY( 1 ) );
		}

		saveEvent( event );
	}

	/*!
	 * \brief Forgets all previous touches
	 */
	protected void reset()
	{
		// Recycles the stored copies but leaves secondPointerDown and initialPoints unchanged.
		if ( startEvent != null )
		{
			startEvent.recycle();
			startEvent = null;
		}

		if ( previousEvent != null )
		{
			previousEvent.recycle();
			previousEvent = null;
		}

		pending = false;
		inEdge = false;
		active = false;
	}

	/*!
	 * \brief Overridden by child classes to process certain gesture type
	 */
	abstract void onGesture( MotionEvent event );

	/*!
	 * \brief Processes touch event
	 */
	public void onTouch( MotionEvent event )
	{
		// Events are dropped entirely whenever shouldHandle() returns true.
		if ( shouldHandle() )
		{
			return;
		}

		int action = event.getActionMasked();
		if ( pending )
		{
			onPointerAction( action, event );
		}
		else
		{
			handleEvent( action, event );
		}
	}

	/*
	 * \return true if the event has more than one pointer, false otherwise
	 */
	static boolean hasMultiplePointers( MotionEvent event )
	{
		return event != null && 1 < event.getPointerCount();
	}

	/*!
	 * \brief Checks if current touch points in edge zone
	 */
	protected boolean isInvalidTouch( MotionEvent event )
	{
		// Fewer than two pointers counts as invalid, so checkEdge leaves pending unset.
		if ( !hasMultiplePointers( event ) )
		{
			return true;
		}

		return isOutOfBounds( event.getX(), event.getY() ) || isOutOfBounds( event.getX( 1 ), event.getY( 1 ) );
	}

	private void checkEdge( MotionEvent event )
	{
		inEdge = isInvalidTouch( event );
		if ( !inEdge )
		{
			pending = true;
		}
	}

	abstract boolean shouldHandle();

	private void saveEvent( MotionEvent event )
	{
		// Only one copy is held, and the old one is recycled before the new one is stored.
		if ( previousEvent != null )
		{
			previousEvent.recycle();
			previousEvent = null;
		}

		previousEvent = MotionEvent.obtain( event );
	}

	/*!
	 * \brief Updates gesture focus
	 */
	void updateFocus( MotionEvent event )
	{
		if ( !hasMultiplePointers( event ) )
		{
			return ;
		}

		// The focus is the midpoint of the two fingers, so (100,200) and (300,400) give (200,300).
		// With one pointer, the previous focus stays.
		final float x1 = event.getX();
		final float y1 = event.getY();
		final float x2 = event.getX( 1 );
		final float y2 = event.getY( 1 );

		focusX = 0.5f * ( x1 + x2 );
		focusY = 0.5f * ( y1 + y2 );
	}

	//!< Gesture's focus X coordinate in pixels
	private float focusX;
	//!< Gesture's focus Y coordinate in pixels
	private float focusY;
	//!< Time between the start event and the latest event, in milliseconds
	private long timeDelta;

	public float getFocusX()
	{
		return focusX;
	}

	public float getFocusY()
	{
		return focusY;
	}
}
