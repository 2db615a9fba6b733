/*
 * Holds the shared prefixes for action and extra keys, which subclasses extend with their own
 * suffixes. Its protected constructors mean only subclasses create instances.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

public class EkoIntent extends Intent {

  public static final String ACTION = "com.ekocustom.cpall.intent.action.";
  public static final String EXTRA = "com.ekocustom.cpall.intent.extra.";

  protected EkoIntent(Context context, Class<?> clss) {
    super(context, clss);
  }

  protected EkoIntent(String action) {
    super(action);
  }

}
