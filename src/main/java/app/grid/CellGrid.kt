package app.grid

import android.os.Parcel
import android.os.Parcelable

/**
 * A grid model that stores string cell values together with integer bit flags per cell.
 *
 * @param columns the number of columns in the grid
 * @param rows the number of rows in the grid
 */
class CellGrid(
    val columns: Int = 0,
    val rows: Int = 0,
    private var seedA: Long = 0L,
    private var seedB: Long = 0L,
    private var packedInfo: Int = 0,
    private var attrA: Short = 0,
    private var attrB: Short = 0,
    private var attrC: Short = 0,
    private var attrD: Short = 0,
    private var attrE: Short = 0,
) : Parcelable {

    /**
     * A 2D array that stores the cell data.
     */
    val cells: Array<Array<String?>> = Array(rows) { arrayOfNulls(columns) }

    // packedInfo bit layout: 0-11 fieldA, 12-23 fieldB, 24-27 fieldC
    val fieldA get() = packedInfo and 0xFFF
    /**
     * Each field is masked before shifting, so bits 28-31 never leak in. For example, 0x3456789
     * gives fieldA 0x789, fieldB 0x456 and fieldC 0x3.
     */
    val fieldB get() = (packedInfo and 0xFFF000) shr 12
    val fieldC get() = (packedInfo and 0xF000000) shr 24
    /**
     * This tests the whole Int, so bits outside the three fields also count.
     */
    val hasPackedInfo get() = packedInfo != 0
    fun setPackedInfo(a: Int, b: Int, c: Int) {
        packedInfo = (a and 0xFFF) or ((b shl 12) and 0xFFF000) or ((c shl 24) and 0xF000000)
    }
    fun setAttributes(a: Int, b: Int, c: Int, d: Int, e: Int) {
        // toShort keeps only the low 16 bits. For example, 70000 is stored as 4464.
        attrA = a.toShort()
        attrB = b.toShort()
        attrC = c.toShort()
        attrD = d.toShort()
        attrE = e.toShort()
    }

    /**
     * A 2D array that stores the bit flags of each cell.
     */
    private val flags: Array<IntArray> = Array(rows) { IntArray(columns) }

    /**
     * Gets the cell value at the given position.
     * @param row the row index
     * @param col the column index
     * @return the cell value at that position, or null if there is none
     */
    fun getCell(row: Int, col: Int): String? {
        return cells[row][col]
    }

    /**
     * Sets the cell value at the given position.
     * @param row the row index
     * @param col the column index
     * @param value the value to set
     */
    fun setCell(row: Int, col: Int, value: String?) {
        cells[row][col] = value
    }

    /**
     * Checks a bit flag of the cell at the given position.
     * @param flag the bit flag value to check (e.g. 0x1, 0x2)
     */
    fun hasFlag(flag: Int, row: Int, col: Int): Boolean {
        // True only when every bit of flag is set. A flag of 0 is always true.
        return (flags[row][col] and flag) == flag
    }

    /**
     * Sets or clears a bit flag of the cell at the given position.
     */
    fun setFlag(flag: Int, row: Int, col: Int, value: Boolean) {
        if (value) {
            flags[row][col] = flags[row][col] or flag
        } else {
            // Only the bits in flag are cleared. Other flags in the cell stay as they are.
            flags[row][col] = flags[row][col] and flag.inv()
        }
    }

    /**
     * Constructor for the Parcelable implementation.
     * Restores the object from a Parcel.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt().toShort(),
        parcel.readInt().toShort(),
        parcel.readInt().toShort(),
        parcel.readInt().toShort(),
        parcel.readInt().toShort()
    ) {
        // Read the cell data
        val cellsArray = parcel.createStringArray()!!
        for (i in cellsArray.indices) {
            // The array is row-major, so index i maps to row i / columns and column i % columns.
            // With 0 rows or 0 columns the array is empty and this loop never runs.
            cells[i / columns][i % columns] = cellsArray[i]
        }

        // Read the flag data
        val flagsArray = parcel.createIntArray()!!
        for (i in flagsArray.indices) {
            flags[i / columns][i % columns] = flagsArray[i]
        }
    }

    /**
     * Writes the Parcelable object into a Parcel.
     * @param dest the Parcel that receives the written data
     * @param flags flags that specify how the object is written
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write the basic data
        dest.writeInt(columns)
        // The write order must match the read order in the Parcel constructor, field for field.
        dest.writeInt(rows)
        dest.writeLong(seedA)
        dest.writeLong(seedB)
        dest.writeInt(packedInfo)
        dest.writeInt(attrA.toInt())
        dest.writeInt(attrB.toInt())
        dest.writeInt(attrC.toInt())
        dest.writeInt(attrD.toInt())
        dest.writeInt(attrE.toInt())

        // Write the cell data (as a String array flattened in row order)
        dest.writeStringArray(cells.flatten().toTypedArray())
        // Write the flag data
        dest.writeIntArray(IntArray(rows * columns) { this.flags[it / columns][it % columns] })
    }

    /**
     * Indicates that the contents need no special description.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * The CREATOR object that provides the Parcelable interface implementation.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CellGrid> = object : Parcelable.Creator<CellGrid> {

            /**
             * Creates a CellGrid object from a Parcel.
             * @param source the Parcel to read the data from
             * @return the created CellGrid instance
             */
            override fun createFromParcel(source: Parcel): CellGrid {
                return CellGrid(source)
            }

            /**
             * Creates a CellGrid array of the given size.
             * @param size the size of the array to create
             * @return the created CellGrid array
             */
            override fun newArray(size: Int): Array<CellGrid?> {
                return arrayOfNulls(size)
            }
        }
    }
}
