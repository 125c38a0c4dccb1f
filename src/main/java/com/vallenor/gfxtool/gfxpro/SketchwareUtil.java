/*
 * Toast helpers. showMessage shows plain text for the short duration. CustomToast builds its own
 * TextView with the given colours, size and gravity, set on a solid GradientDrawable with rounded
 * corners.
 */
package com.vallenor.gfxtool.gfxpro;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

public class SketchwareUtil {
	
	public static final int CENTER = Gravity.CENTER;
	
	// A toast whose own view shows the text in the given colours and size, with rounded corners.
	public static void CustomToast(Context _context, String _message, int _textColor, int _textSize, int _bgColor, int _radius, int _gravity) {
		TextView view = new TextView(_context);
		view.setText(_message);
		view.setTextColor(_textColor);
		// The int size is taken in scaled pixels (sp), while the padding below and the corner
		// radius are raw pixels.
		view.setTextSize(_textSize);
		view.setPadding(24, 16, 24, 16);
		GradientDrawable background = new GradientDrawable();
		background.setColor(_bgColor);
		background.setCornerRadius(_radius);
		view.setBackground(background);
		Toast toast = new Toast(_context);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(view);
		// Zero offsets place the toast exactly at the given gravity, for example CENTER.
		toast.setGravity(_gravity, 0, 0);
		toast.show();
	}
	
	public static void showMessage(Context _context, String _s) {
		Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
	}
}
