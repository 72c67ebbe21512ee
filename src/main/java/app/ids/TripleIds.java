/*
 * Holds three consecutive integer identifiers as compile-time constants.
 */
package app.ids;

public final class TripleIds {

	public static final int firstId = 0x7f06008f;

	public static final int secondId = 0x7f060090;

	public static final int thirdId = 0x7f060091;

}
