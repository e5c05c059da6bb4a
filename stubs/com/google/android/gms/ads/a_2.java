/*
 * Stand-in for the ad listener type of the Google Mobile Ads library, under the name the app's code
 * uses. Nothing calls these callbacks: the stand-in AdView loads no ad.
 */
package com.google.android.gms.ads;

public abstract class a_2 {
	public abstract void a();

	public abstract void a(int errorCode);

	public abstract void b();

	public abstract void c();

	public abstract void d();
}
