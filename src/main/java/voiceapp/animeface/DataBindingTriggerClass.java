/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package voiceapp.animeface;

public class DataBindingTriggerClass {
}
