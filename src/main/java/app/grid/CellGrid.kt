package app.grid

import android.os.Parcel
import android.os.Parcelable

/**
 * 문자열 셀 값과 셀별 정수 비트 플래그를 함께 저장하는 그리드 모델.
 *
 * @param columns 그리드의 열 수
 * @param rows 그리드의 행 수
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
     * 셀 데이터를 저장하는 2D 배열.
     */
    val cells: Array<Array<String?>> = Array(rows) { arrayOfNulls(columns) }

    // packedInfo 비트 구성: 0-11 fieldA, 12-23 fieldB, 24-27 fieldC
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
     * 각 셀의 비트 플래그를 저장하는 2D 배열.
     */
    private val flags: Array<IntArray> = Array(rows) { IntArray(columns) }

    /**
     * 지정된 위치의 셀 값을 가져옵니다.
     * @param row 행 인덱스
     * @param col 열 인덱스
     * @return 해당 위치의 셀 값, 없을 경우 null
     */
    fun getCell(row: Int, col: Int): String? {
        return cells[row][col]
    }

    /**
     * 지정된 위치에 셀 값을 설정합니다.
     * @param row 행 인덱스
     * @param col 열 인덱스
     * @param value 설정할 값
     */
    fun setCell(row: Int, col: Int, value: String?) {
        cells[row][col] = value
    }

    /**
     * 지정된 위치의 셀 비트 특성을 확인합니다.
     * @param flag 확인할 비트 플래그 값 (예: 0x1, 0x2 등)
     */
    fun hasFlag(flag: Int, row: Int, col: Int): Boolean {
        // True only when every bit of flag is set. A flag of 0 is always true.
        return (flags[row][col] and flag) == flag
    }

    /**
     * 지정된 위치의 셀 비트 특성을 설정/해제합니다.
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
     * Parcelable 구현을 위한 생성자.
     * Parcel에서 객체를 복원합니다.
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
        // 셀 데이터 읽기
        val cellsArray = parcel.createStringArray()!!
        for (i in cellsArray.indices) {
            // The array is row-major, so index i maps to row i / columns and column i % columns.
            // With 0 rows or 0 columns the array is empty and this loop never runs.
            cells[i / columns][i % columns] = cellsArray[i]
        }

        // 플래그 데이터 읽기
        val flagsArray = parcel.createIntArray()!!
        for (i in flagsArray.indices) {
            flags[i / columns][i % columns] = flagsArray[i]
        }
    }

    /**
     * Parcelable 객체를 Parcel로 직렬화합니다.
     * @param dest 직렬화된 데이터가 저장될 Parcel 객체
     * @param flags 직렬화 방식을 지정하는 플래그
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 기본 데이터 쓰기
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

        // 셀 데이터 쓰기 (행 순서로 펼친 String 배열로 직렬화)
        dest.writeStringArray(cells.flatten().toTypedArray())
        // 플래그 데이터 쓰기
        dest.writeIntArray(IntArray(rows * columns) { this.flags[it / columns][it % columns] })
    }

    /**
     * 내용물에 대한 추가 설명이 없음을 나타냅니다.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * Parcelable 인터페이스 구현을 제공하는 CREATOR 객체.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CellGrid> = object : Parcelable.Creator<CellGrid> {

            /**
             * Parcel에서 CellGrid 객체를 생성합니다.
             * @param source 데이터를 읽을 Parcel 객체
             * @return 생성된 CellGrid 인스턴스
             */
            override fun createFromParcel(source: Parcel): CellGrid {
                return CellGrid(source)
            }

            /**
             * 지정된 크기의 CellGrid 배열을 생성합니다.
             * @param size 생성할 배열의 크기
             * @return 생성된 CellGrid 배열
             */
            override fun newArray(size: Int): Array<CellGrid?> {
                return arrayOfNulls(size)
            }
        }
    }
}
