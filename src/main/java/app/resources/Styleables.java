/*
 * Holds two kinds of static data: 116 int constants whose values lie between 0 and 32, and 65 int
 * arrays that the static block fills once when the class is initialized. No code here computes or
 * checks anything; other code reads the fields directly. Many constants share a value and many
 * array entries recur across arrays, so a number only has meaning together with the array it is
 * used with. Any edit to an array's contents has to be matched by the constants used as positions
 * into it.
 */
package app.resources;

public final class Styleables {
    /**
     * These are compile-time constants, so Java inlines their values into every class that reads
     * them; changing one here does not reach those classes until they are recompiled. Values are
     * not unique: 0 alone is shared by A0, I0, K, Q1, Y, Z0, b1, c0, f1, j, j0, l1, p1, s2 and t,
     * so a constant names a slot only when read against one particular array.
     */
    public static final int styleableIndexA0 = 0;
    public static final int styleableIndexA1 = 11;
    public static final int styleableIndexB0 = 1;
    public static final int styleableIndexB1 = 12;
    public static final int styleableIndexC1 = 13;
    public static final int styleableIndexD1 = 14;
    public static final int styleableIndexE1 = 15;
    public static final int styleableIndexF1 = 16;
    public static final int styleableIndexG1 = 17;
    public static final int styleableIndexH1 = 18;
    public static final int styleableIndexI0 = 0;
    public static final int styleableIndexI1 = 19;
    public static final int styleableIndexJ0 = 1;
    public static final int styleableIndexJ1 = 20;
    /**
     * K to P run 0 to 5 and K0 to T0 run 2 to 11, one step per letter, just as A1 to N1 run 11 to
     * 24. When such a run is used as consecutive slots of one array, adding or removing an entry
     * there moves every later slot, so the rest of the run has to be renumbered with it.
     */
    public static final int styleableIndexK = 0;
    public static final int styleableIndexK0 = 2;
    public static final int styleableIndexK1 = 21;
    public static final int styleableIndexL = 1;
    public static final int styleableIndexL0 = 3;
    public static final int styleableIndexL1 = 22;
    public static final int styleableIndexM = 2;
    public static final int styleableIndexM0 = 4;
    public static final int styleableIndexM1 = 23;
    public static final int styleableIndexN = 3;
    public static final int styleableIndexN0 = 5;
    public static final int styleableIndexN1 = 24;
    public static final int styleableIndexO = 4;
    public static final int styleableIndexO0 = 6;
    public static final int styleableIndexP = 5;
    public static final int styleableIndexP0 = 7;
    /**
     * Q to W run 26 to 32, the largest values here. Of the 65 arrays only styleableAttrsJ, with 33
     * entries, and styleableAttrsp, with 125, are long enough for slot 32; reading slot 32 of the
     * 32-entry styleableAttrsC0, for example, throws ArrayIndexOutOfBoundsException.
     */
    public static final int styleableIndexQ = 26;
    public static final int styleableIndexQ0 = 8;
    /**
     * Q1 to Z1 run 0 to 9 and z1 continues with 10; the list is ordered by name, so runs with
     * different suffixes interleave rather than appearing in value order.
     */
    public static final int styleableIndexQ1 = 0;
    public static final int styleableIndexR = 27;
    public static final int styleableIndexR0 = 9;
    public static final int styleableIndexR1 = 1;
    public static final int styleableIndexS = 28;
    public static final int styleableIndexS0 = 10;
    public static final int styleableIndexS1 = 2;
    public static final int styleableIndexT = 29;
    public static final int styleableIndexT0 = 11;
    public static final int styleableIndexT1 = 3;
    public static final int styleableIndexU = 30;
    public static final int styleableIndexU1 = 4;
    public static final int styleableIndexV = 31;
    public static final int styleableIndexV1 = 5;
    public static final int styleableIndexW = 32;
    public static final int styleableIndexW1 = 6;
    public static final int styleableIndexX1 = 7;
    public static final int styleableIndexY = 0;
    public static final int styleableIndexY1 = 8;
    public static final int styleableIndexZ0 = 0;
    public static final int styleableIndexZ1 = 9;
    /**
     * a2 to q2 run 11 to 27, and j0 to y0 run 0 to 15, each rising by one per letter.
     */
    public static final int styleableIndexa2 = 11;
    public static final int styleableIndexb1 = 0;
    public static final int styleableIndexb2 = 12;
    public static final int styleableIndexc0 = 0;
    public static final int styleableIndexc2 = 13;
    public static final int styleableIndexd0 = 1;
    public static final int styleableIndexd2 = 14;
    public static final int styleableIndexe0 = 2;
    public static final int styleableIndexe2 = 15;
    public static final int styleableIndexf1 = 0;
    public static final int styleableIndexf2 = 16;
    public static final int styleableIndexg1 = 1;
    public static final int styleableIndexg2 = 17;
    public static final int styleableIndexh1 = 2;
    public static final int styleableIndexh2 = 18;
    public static final int styleableIndexi2 = 19;
    public static final int styleableIndexj = 0;
    public static final int styleableIndexj0 = 0;
    public static final int styleableIndexj2 = 20;
    public static final int styleableIndexk = 1;
    public static final int styleableIndexk0 = 1;
    public static final int styleableIndexk2 = 21;
    public static final int styleableIndexl0 = 2;
    public static final int styleableIndexl1 = 0;
    public static final int styleableIndexl2 = 22;
    public static final int styleableIndexm0 = 3;
    public static final int styleableIndexm1 = 1;
    public static final int styleableIndexm2 = 23;
    public static final int styleableIndexn0 = 4;
    public static final int styleableIndexn1 = 2;
    public static final int styleableIndexn2 = 24;
    public static final int styleableIndexo0 = 5;
    public static final int styleableIndexo2 = 25;
    public static final int styleableIndexp0 = 6;
    /**
     * p1 to y1 run 0 to 9, while s2 to u2 and the digit-free t to w each restart at 0.
     */
    public static final int styleableIndexp1 = 0;
    public static final int styleableIndexp2 = 26;
    public static final int styleableIndexq0 = 7;
    public static final int styleableIndexq1 = 1;
    public static final int styleableIndexq2 = 27;
    public static final int styleableIndexr0 = 8;
    public static final int styleableIndexr1 = 2;
    public static final int styleableIndexs0 = 9;
    public static final int styleableIndexs1 = 3;
    public static final int styleableIndexs2 = 0;
    public static final int styleableIndext = 0;
    public static final int styleableIndext0 = 10;
    public static final int styleableIndext1 = 4;
    public static final int styleableIndext2 = 1;
    public static final int styleableIndexu = 1;
    public static final int styleableIndexu0 = 11;
    public static final int styleableIndexu1 = 5;
    public static final int styleableIndexu2 = 2;
    public static final int styleableIndexv = 2;
    public static final int styleableIndexv0 = 12;
    public static final int styleableIndexv1 = 6;
    public static final int styleableIndexw = 3;
    public static final int styleableIndexw0 = 13;
    public static final int styleableIndexw1 = 7;
    public static final int styleableIndexx0 = 14;
    public static final int styleableIndexx1 = 8;
    public static final int styleableIndexy0 = 15;
    public static final int styleableIndexy1 = 9;
    public static final int styleableIndexz1 = 10;
    /**
     * These fields are final with no initializer, so the compiler demands that the static block
     * assign each exactly once; dropping or repeating an assignment there fails compilation. final
     * fixes only the reference: each field keeps one array object for the life of the class, and
     * all code reading it sees the same elements.
     */
    public static final int[] styleableAttrsa;
    public static final int[] styleableAttrsb;
    public static final int[] styleableAttrsc;
    public static final int[] styleableAttrsd;
    public static final int[] styleableAttrse;
    public static final int[] styleableAttrsf;
    public static final int[] styleableAttrsg;
    public static final int[] styleableAttrsh;
    public static final int[] styleableAttrsi;
    public static final int[] styleableAttrsl;
    public static final int[] styleableAttrsm;
    public static final int[] styleableAttrsn;
    public static final int[] styleableAttrso;
    public static final int[] styleableAttrsp;
    public static final int[] styleableAttrsq;
    public static final int[] styleableAttrsr;
    public static final int[] styleableAttrss;
    public static final int[] styleableAttrsx;
    public static final int[] styleableAttrsy;
    public static final int[] styleableAttrsz;
    public static final int[] styleableAttrsA;
    public static final int[] styleableAttrsB;
    public static final int[] styleableAttrsC;
    public static final int[] styleableAttrsD;
    public static final int[] styleableAttrsE;
    public static final int[] styleableAttrsF;
    public static final int[] styleableAttrsG;
    public static final int[] styleableAttrsH;
    public static final int[] styleableAttrsI;
    public static final int[] styleableAttrsJ;
    public static final int[] styleableAttrsX;
    public static final int[] styleableAttrsZ;
    public static final int[] styleableAttrsa0;
    public static final int[] styleableAttrsb0;
    public static final int[] styleableAttrsf0;
    public static final int[] styleableAttrsg0;
    public static final int[] styleableAttrsh0;
    public static final int[] styleableAttrsi0;
    public static final int[] styleableAttrsz0;
    public static final int[] styleableAttrsC0;
    public static final int[] styleableAttrsD0;
    public static final int[] styleableAttrsE0;
    public static final int[] styleableAttrsF0;
    public static final int[] styleableAttrsG0;
    public static final int[] styleableAttrsH0;
    public static final int[] styleableAttrsU0;
    public static final int[] styleableAttrsV0;
    public static final int[] styleableAttrsW0;
    public static final int[] styleableAttrsX0;
    public static final int[] styleableAttrsY0;
    public static final int[] styleableAttrsa1;
    public static final int[] styleableAttrsc1;
    public static final int[] styleableAttrsd1;
    public static final int[] styleableAttrse1;
    public static final int[] styleableAttrsi1;
    public static final int[] styleableAttrsj1;
    public static final int[] styleableAttrsk1;
    public static final int[] styleableAttrso1;
    public static final int[] styleableAttrsO1;
    public static final int[] styleableAttrsP1;
    public static final int[] styleableAttrsr2;
    public static final int[] styleableAttrsv2;
    public static final int[] styleableAttrsw2;
    public static final int[] styleableAttrsx2;
    public static final int[] styleableAttrsy2;

    static {
        // The block runs once, at class initialization, and assigns the arrays in the order they
        // are declared. styleableAttrsa has 29 entries, slots 0 to 28, rising from first to last.
        // Values recur across arrays at different slots: 2130903261 is at slot 12 here, slot 3 in
        // styleableAttrsg, slot 0 in styleableAttrsr and slot 1 in styleableAttrse1.
        styleableAttrsa = new int[]{2130903097, 2130903098, 2130903099, 2130903205, 2130903206, 2130903207, 2130903208, 2130903209,
                2130903210, 2130903224, 2130903238, 2130903239, 2130903261, 2130903332, 2130903337, 2130903342,
                2130903343, 2130903345, 2130903358, 2130903370, 2130903468, 2130903526, 2130903553, 2130903567,
                2130903568, 2130903640, 2130903643, 2130903726, 2130903736};
        // styleableAttrsb and styleableAttrsc hold one value each, so only slot 0 exists; b's
        // 16842931 also opens styleableAttrsG and styleableAttrsg0, and c's 16843071 opens
        // styleableAttrsy.
        styleableAttrsb = new int[]{16842931};
        styleableAttrsc = new int[]{16843071};
        // styleableAttrsd has 6 entries; its first two values, 2130903097 and 2130903098, are also
        // the first two of styleableAttrsa, but from slot 2 on the two arrays differ.
        styleableAttrsd = new int[]{2130903097, 2130903098, 2130903182, 2130903332, 2130903643, 2130903736};
        // styleableAttrse has 2 entries, f 8, g 6, h 4, i 2, l 4, m 4 and n 7, and in each of
        // these the values rise from first to last.
        styleableAttrse = new int[]{2130903273, 2130903359};
        styleableAttrsf = new int[]{16842994, 2130903133, 2130903134, 2130903457, 2130903458, 2130903523, 2130903615, 2130903616};
        styleableAttrsg = new int[]{16842964, 16843919, 16844096, 2130903261, 2130903274, 2130903451};
        styleableAttrsh = new int[]{2130903630, 2130903631, 2130903632, 2130903633};
        styleableAttrsi = new int[]{2130903447, 2130903448};
        styleableAttrsl = new int[]{16843033, 2130903627, 2130903724, 2130903725};
        styleableAttrsm = new int[]{16843074, 2130903721, 2130903722, 2130903723};
        styleableAttrsn = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // styleableAttrso has 21 entries, slots 0 to 20, and starts with 16842804, which is also
        // slot 0 of styleableAttrsn, styleableAttrsz and styleableAttrsr2.
        styleableAttrso = new int[]{16842804, 2130903092, 2130903093, 2130903094, 2130903095, 2130903096, 2130903243, 2130903244,
                2130903245, 2130903246, 2130903248, 2130903249, 2130903250, 2130903251, 2130903313, 2130903316,
                2130903325, 2130903378, 2130903452, 2130903688, 2130903714};
        // styleableAttrsp is the largest array, with 125 entries: fifteen rows of eight plus a
        // last row of five. Its slots run 0 to 124, so every constant in this class, the highest
        // being 32, falls inside it.
        styleableAttrsp = new int[]{16842839, 16842926, 2130903040, 2130903041, 2130903042, 2130903043, 2130903044, 2130903045,
                2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903054,
                2130903055, 2130903056, 2130903057, 2130903058, 2130903059, 2130903060, 2130903061, 2130903062,
                2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070,
                2130903073, 2130903075, 2130903076, 2130903077, 2130903078, 2130903091, 2130903112, 2130903126,
                2130903127, 2130903128, 2130903129, 2130903130, 2130903136, 2130903137, 2130903152, 2130903156,
                2130903188, 2130903189, 2130903190, 2130903191, 2130903192, 2130903193, 2130903194, 2130903195,
                2130903196, 2130903199, 2130903217, 2130903229, 2130903234, 2130903235, 2130903240, 2130903242,
                2130903253, 2130903254, 2130903256, 2130903257, 2130903259, 2130903342, 2130903357, 2130903453,
                2130903454, 2130903455, 2130903456, 2130903459, 2130903460, 2130903461, 2130903462, 2130903463,
                2130903464, 2130903465, 2130903466, 2130903467, 2130903542, 2130903543, 2130903544, 2130903552,
                2130903554, 2130903572, 2130903573, 2130903574, 2130903575, 2130903591, 2130903594, 2130903597,
                2130903598, 2130903624, 2130903625, 2130903658, 2130903699, 2130903700, 2130903701, 2130903702,
                2130903704, 2130903705, 2130903706, 2130903707, 2130903710, 2130903711, 2130903738, 2130903739,
                2130903740, 2130903741, 2130903750, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757,
                2130903758, 2130903759, 2130903760, 2130903761, 2130903762};
        // styleableAttrsq has 6 entries and begins with 2130903100, which also starts
        // styleableAttrsJ and sits at slot 4 of styleableAttrsi0 and slot 1 of styleableAttrsx2.
        styleableAttrsq = new int[]{2130903100, 2130903282, 2130903283, 2130903284, 2130903285, 2130903338};
        // styleableAttrsr has 10 entries; five of them, 2130903261, 2130903364, 2130903369,
        // 2130903374 and 2130903479, also occur in styleableAttrsH0, but at other slots.
        styleableAttrsr = new int[]{2130903261, 2130903364, 2130903366, 2130903368, 2130903369, 2130903372, 2130903373, 2130903374,
                2130903377, 2130903479};
        styleableAttrss = new int[]{2130903106, 2130903107, 2130903109, 2130903110};
        styleableAttrsx = new int[]{2130903082};
        styleableAttrsy = new int[]{16843071, 16843072, 2130903140, 2130903141, 2130903142, 2130903143, 2130903144, 2130903145,
                2130903211, 2130903212, 2130903213, 2130903214, 2130903215};
        // styleableAttrsz has 30 entries, slots 0 to 29, rising from 16842804 to 2130903715.
        styleableAttrsz = new int[]{16842804, 16842923, 16843087, 16843237, 2130903154, 2130903155, 2130903157, 2130903158,
                2130903159, 2130903161, 2130903162, 2130903163, 2130903164, 2130903165, 2130903170, 2130903171,
                2130903172, 2130903176, 2130903177, 2130903178, 2130903179, 2130903180, 2130903181, 2130903336,
                2130903346, 2130903351, 2130903579, 2130903612, 2130903712, 2130903715};
        // styleableAttrsA has 6 entries and styleableAttrsB 16, so constants 0 to 15 fit B, while
        // one from 16 up, such as F1, would overrun it.
        styleableAttrsA = new int[]{2130903153, 2130903166, 2130903167, 2130903168, 2130903617, 2130903619};
        styleableAttrsB = new int[]{2130903185, 2130903186, 2130903216, 2130903275, 2130903276, 2130903277, 2130903278, 2130903279,
                2130903280, 2130903281, 2130903586, 2130903588, 2130903635, 2130903726, 2130903727, 2130903737};
        // C, F and H have 2 entries each, D 3, E 4, G 7 and I 8.
        styleableAttrsC = new int[]{2130903384, 2130903385};
        styleableAttrsD = new int[]{16843173, 16843551, 2130903083};
        styleableAttrsE = new int[]{16843015, 2130903131, 2130903138, 2130903139};
        styleableAttrsF = new int[]{2130903376, 2130903634};
        styleableAttrsG = new int[]{16842931, 2130903381, 2130903382, 2130903383, 2130903427, 2130903439, 2130903440};
        // styleableAttrsH holds exactly the first two values of styleableAttrsC0, 2130903115 and
        // 2130903116, in the same order.
        styleableAttrsH = new int[]{2130903115, 2130903116};
        styleableAttrsI = new int[]{2130903088, 2130903089, 2130903102, 2130903187, 2130903247, 2130903329, 2130903623, 2130903717};
        // styleableAttrsJ has 33 entries, slots 0 to 32, so besides styleableAttrsp it is the only
        // array the top value 32 fits; its slot 32 holds 2130903748. The values rise from first to
        // last.
        styleableAttrsJ = new int[]{2130903100, 2130903101, 2130903111, 2130903261, 2130903286, 2130903287, 2130903288, 2130903289,
                2130903290, 2130903291, 2130903292, 2130903293, 2130903294, 2130903295, 2130903296, 2130903297,
                2130903298, 2130903299, 2130903300, 2130903301, 2130903302, 2130903303, 2130903304, 2130903305,
                2130903306, 2130903307, 2130903336, 2130903344, 2130903476, 2130903566, 2130903579, 2130903612,
                2130903748};
        // styleableAttrsX, like V0, Y0, a1, d1, b, c and x, has a single entry, so only slot 0 is
        // valid.
        styleableAttrsX = new int[]{2130903105};
        styleableAttrsZ = new int[]{2130903317, 2130903318, 2130903319, 2130903320, 2130903321, 2130903322, 2130903323};
        // styleableAttrsa0 has 10 entries, slots 0 to 9, in rising order.
        styleableAttrsa0 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903315, 2130903324, 2130903325, 2130903326,
                2130903746};
        styleableAttrsb0 = new int[]{16843017, 16843264, 2130903327};
        styleableAttrsf0 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903239, 2130903241, 2130903478, 2130903611};
        styleableAttrsg0 = new int[]{16842931, 16842996, 16842997, 16843137};
        styleableAttrsh0 = new int[]{16843436, 16843437};
        // styleableAttrsi0 has 16 entries; its last two, 2130903636 and 2130903637, make up all of
        // styleableAttrsz0 on the next line, at slots 14 and 15 here but 0 and 1 there.
        styleableAttrsi0 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903100, 2130903101, 2130903219, 2130903345,
                2130903347, 2130903348, 2130903349, 2130903352, 2130903353, 2130903579, 2130903636, 2130903637};
        styleableAttrsz0 = new int[]{2130903636, 2130903637};
        // styleableAttrsC0 has 32 entries, slots 0 to 31, one short of the largest constant, 32.
        styleableAttrsC0 = new int[]{2130903115, 2130903116, 2130903160, 2130903169, 2130903173, 2130903188, 2130903189, 2130903195,
                2130903196, 2130903198, 2130903259, 2130903314, 2130903471, 2130903472, 2130903527, 2130903587,
                2130903621, 2130903684, 2130903689, 2130903690, 2130903691, 2130903692, 2130903693, 2130903694,
                2130903695, 2130903696, 2130903697, 2130903698, 2130903703, 2130903708, 2130903709, 2130903713};
        // styleableAttrsD0 has 9 entries and styleableAttrsE0 6; five of E0's six values, all but
        // 16843232, reappear in styleableAttrsF0.
        styleableAttrsD0 = new int[]{2130903430, 2130903431, 2130903432, 2130903441, 2130903442, 2130903443, 2130903444, 2130903446,
                2130903449};
        styleableAttrsE0 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // styleableAttrsF0 has 23 entries, slots 0 to 22, set out as rows of nine, nine and five.
        styleableAttrsF0 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, 2130903053, 2130903071, 2130903072, 2130903084, 2130903204,
                2130903352, 2130903353, 2130903533, 2130903610, 2130903742};
        styleableAttrsG0 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903565, 2130903638};
        styleableAttrsH0 = new int[]{16842964, 16842973, 16843039, 2130903261, 2130903331, 2130903364, 2130903365, 2130903367,
                2130903369, 2130903371, 2130903374, 2130903479};
        styleableAttrsU0 = new int[]{16843126, 16843465, 2130903537};
        styleableAttrsV0 = new int[]{2130903629};
        styleableAttrsW0 = new int[]{2130903538, 2130903541};
        styleableAttrsX0 = new int[]{16842948, 16842987, 16842993, 2130903308, 2130903309, 2130903310, 2130903311, 2130903312,
                2130903380, 2130903577, 2130903622, 2130903628};
        styleableAttrsY0 = new int[]{2130903361};
        styleableAttrsa1 = new int[]{2130903108};
        // styleableAttrsc1 has 17 entries; its last row holds a lone value, 2130903751, at slot
        // 16.
        styleableAttrsc1 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903176, 2130903200, 2130903226, 2130903330,
                2130903354, 2130903379, 2130903569, 2130903570, 2130903589, 2130903590, 2130903639, 2130903644,
                2130903751};
        styleableAttrsd1 = new int[]{2130903621};
        styleableAttrse1 = new int[]{16843039, 2130903261, 2130903473};
        styleableAttrsi1 = new int[]{16842930, 16843126, 16843131, 16843362, 2130903553};
        // styleableAttrsj1 has 14 entries and styleableAttrsk1 3.
        styleableAttrsj1 = new int[]{16843044, 16843045, 16843074, 2130903614, 2130903626, 2130903654, 2130903655, 2130903659,
                2130903718, 2130903719, 2130903720, 2130903743, 2130903744, 2130903745};
        styleableAttrsk1 = new int[]{16842754, 16842994, 16843087};
        // styleableAttrso1 has 25 entries, rising by one from 2130903662 to 2130903683, then
        // skipping 2130903684 and going on with 2130903685 to 2130903687.
        styleableAttrso1 = new int[]{2130903662, 2130903663, 2130903664, 2130903665, 2130903666, 2130903667, 2130903668, 2130903669,
                2130903670, 2130903671, 2130903672, 2130903673, 2130903674, 2130903675, 2130903676, 2130903677,
                2130903678, 2130903679, 2130903680, 2130903681, 2130903682, 2130903683, 2130903685, 2130903686,
                2130903687};
        // styleableAttrsO1 has 16 entries; its last four values also occur, in the same order,
        // within styleableAttrso.
        styleableAttrsO1 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130903316, 2130903325, 2130903688, 2130903714};
        // styleableAttrsP1 has 28 entries, slots 0 to 27.
        styleableAttrsP1 = new int[]{16842906, 16843088, 2130903117, 2130903118, 2130903119, 2130903120, 2130903121, 2130903122,
                2130903123, 2130903124, 2130903125, 2130903220, 2130903221, 2130903222, 2130903223, 2130903271,
                2130903272, 2130903333, 2130903334, 2130903335, 2130903339, 2130903340, 2130903341, 2130903545,
                2130903546, 2130903547, 2130903548, 2130903549};
        styleableAttrsr2 = new int[]{16842804, 2130903267, 2130903268};
        // styleableAttrsv2 has 30 entries; 2130903205 to 2130903210 fill its slots 5 to 10, the
        // same run that fills slots 3 to 8 of styleableAttrsa.
        styleableAttrsv2 = new int[]{16842927, 16843072, 2130903132, 2130903183, 2130903184, 2130903205, 2130903206, 2130903207,
                2130903208, 2130903209, 2130903210, 2130903468, 2130903469, 2130903474, 2130903479, 2130903524,
                2130903525, 2130903553, 2130903640, 2130903641, 2130903642, 2130903726, 2130903728, 2130903729,
                2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735};
        // styleableAttrsw2 has 5 entries and styleableAttrsx2 3.
        styleableAttrsw2 = new int[]{16842752, 16842970, 2130903539, 2130903540, 2130903716};
        styleableAttrsx2 = new int[]{16842964, 2130903100, 2130903101};
        // styleableAttrsy2, with 3 entries, is the last assignment; once the block ends, all 65
        // array fields have been assigned.
        styleableAttrsy2 = new int[]{16842960, 16842994, 16842995};
    }
}
