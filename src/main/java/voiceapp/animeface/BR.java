/*
 * Assigns integer ids 0 through 5 to bindable property names; DataBinderMapperImpl maps these ids
 * back to the names.
 */
package voiceapp.animeface;

public class BR {
  public static final int _all = 0;

  public static final int billingViewModel = 1;

  public static final int mainViewModel = 2;

  public static final int scanLimit = 3;

  public static final int tab = 4;

  public static final int transformationViewModel = 5;
}
