// Stand-in for Unity's activity: a plain Activity.
package com.unity3d.player;

/**
 * Empty body, unlike Unity's class, which creates and runs the Unity player view.
 */
public class UnityPlayerActivity extends android.app.Activity {
}
