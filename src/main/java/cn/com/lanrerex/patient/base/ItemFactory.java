package cn.com.lanrerex.patient.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemFactory {

	private Context context;

	/**
	 * @param context
	 *            The current Context or Activity that this factory is
	 *            associated with.
	 */
	public ItemFactory(Context context) {
		this.context = context;
	}

	/**
	 * Returns the Context associated with this.
	 * 
	 * @return The Context that was supplied to create this factory.
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * Returns a LayoutInflator for use in createView().
	 * 
	 * @return A LayoutInflater that will work with the current Context.
	 */
	public LayoutInflater getInflater() {
		return LayoutInflater.from(context);
	}

	/**
	 * 
	 * @return The title text.
	 */
	public abstract CharSequence getTitle();

	/**
	 * 
	 * @param parent
	 *            The parent ViewGroup for the View you are to create.
	 * @return A new View.
	 */
	public abstract View createView(ViewGroup parent);
}
