/*
 * Holds fixed arrays of integer ids with int constants that name positions inside them, so a
 * caller reads an id by position without counting entries. Each constant group pairs with the
 * array named alike, such as THEME_ATTR_IDS_MEDIUM_INDEX_n with themeAttrIdsMedium or
 * ATTR_SET_18_INDEX_n with ATTR_SET_18, and every constant's value equals the number at the end of
 * its name. There are no methods and no state beyond these static final fields; the array
 * references are final, but any caller can still write their elements. Every array lists its ids
 * in ascending order, and several ids recur in more than one array.
 */
package app.ui.theme;

/**
 * Attribute id sets and the positions of single attributes within those sets.
 */
public final class ThemeAttrs {

    /**
     * Positions in themeAttrIds, whose eight entries make 0 to 7 its valid indexes; for example
     * themeAttrIds[THEME_ATTR_IDS_INDEX_3] reads 2130968885.
     */
    public static final int THEME_ATTR_IDS_INDEX_0=0;
    public static final int THEME_ATTR_IDS_INDEX_1=1;
    public static final int THEME_ATTR_IDS_INDEX_2=2;
    public static final int THEME_ATTR_IDS_INDEX_3=3;
    public static final int THEME_ATTR_IDS_INDEX_4=4;
    public static final int THEME_ATTR_IDS_INDEX_5=5;
    public static final int THEME_ATTR_IDS_INDEX_6=6;
    public static final int THEME_ATTR_IDS_INDEX_7=7;
    /**
     * Positions in the two-entry themeAttrIdsShort; an index of 2 or more would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int THEME_ATTR_IDS_SHORT_INDEX_0=0;
    public static final int THEME_ATTR_IDS_SHORT_INDEX_1=1;
    /**
     * Positions in the eleven-entry themeAttrIdsMedium. THEME_ATTR_IDS_MEDIUM_INDEX_1 reads
     * 2130968885, the id that themeAttrIds holds at position 3, so one id can sit at different
     * positions in different arrays.
     */
    public static final int THEME_ATTR_IDS_MEDIUM_INDEX_0=0;
    public static final int THEME_ATTR_IDS_MEDIUM_INDEX_1=1;
    public static final int THEME_ATTR_IDS_MEDIUM_INDEX_2=2;
    public static final int THEME_ATTR_IDS_MEDIUM_INDEX_3=3;
    public static final int THEME_ATTR_IDS_MEDIUM_INDEX_4=4;
    public static final int THEME_ATTR_IDS_MEDIUM_INDEX_5=5;
    public static final int THEME_ATTR_IDS_MEDIUM_INDEX_6=6;
    public static final int THEME_ATTR_IDS_MEDIUM_INDEX_7=7;
    public static final int THEME_ATTR_IDS_MEDIUM_INDEX_8=8;
    public static final int THEME_ATTR_IDS_MEDIUM_INDEX_9=9;
    public static final int THEME_ATTR_IDS_MEDIUM_INDEX_10=10;
    /**
     * Positions 0 to 11 of themeAttrIdsLong. That array has thirteen entries, and its last one,
     * 2130969293 at position 12, has no constant here.
     */
    public static final int THEME_ATTR_IDS_LONG_INDEX_0=0;
    public static final int THEME_ATTR_IDS_LONG_INDEX_1=1;
    public static final int THEME_ATTR_IDS_LONG_INDEX_2=2;
    public static final int THEME_ATTR_IDS_LONG_INDEX_3=3;
    public static final int THEME_ATTR_IDS_LONG_INDEX_4=4;
    public static final int THEME_ATTR_IDS_LONG_INDEX_5=5;
    public static final int THEME_ATTR_IDS_LONG_INDEX_6=6;
    public static final int THEME_ATTR_IDS_LONG_INDEX_7=7;
    public static final int THEME_ATTR_IDS_LONG_INDEX_8=8;
    public static final int THEME_ATTR_IDS_LONG_INDEX_9=9;
    public static final int THEME_ATTR_IDS_LONG_INDEX_10=10;
    public static final int THEME_ATTR_IDS_LONG_INDEX_11=11;
    /**
     * Positions in themeAttrIdsExtended, forty-one entries numbered 0 to 40. Inserting an id into
     * that array shifts every later entry, so each constant past the insertion point must grow by
     * one to keep pointing at the same id.
     */
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_0=0;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_1=1;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_2=2;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_3=3;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_4=4;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_5=5;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_6=6;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_7=7;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_8=8;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_9=9;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_10=10;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_11=11;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_12=12;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_13=13;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_14=14;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_15=15;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_16=16;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_17=17;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_18=18;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_19=19;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_20=20;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_21=21;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_22=22;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_23=23;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_24=24;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_25=25;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_26=26;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_27=27;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_28=28;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_29=29;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_30=30;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_31=31;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_32=32;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_33=33;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_34=34;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_35=35;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_36=36;
    /**
     * No constant names position 37, which holds 2130969293; the sequence resumes at 38 with
     * 2130969298.
     */
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_38=38;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_39=39;
    public static final int THEME_ATTR_IDS_EXTENDED_INDEX_40=40;
    /**
     * ATTR_SET_01 has seven entries, and each of its positions 0 to 6 is named.
     */
    public static final int ATTR_SET_01_INDEX_0=0;
    public static final int ATTR_SET_01_INDEX_1=1;
    public static final int ATTR_SET_01_INDEX_2=2;
    public static final int ATTR_SET_01_INDEX_3=3;
    public static final int ATTR_SET_01_INDEX_4=4;
    public static final int ATTR_SET_01_INDEX_5=5;
    public static final int ATTR_SET_01_INDEX_6=6;
    public static final int ATTR_SET_02_INDEX_0=0;
    public static final int ATTR_SET_02_INDEX_1=1;
    /**
     * Positions in ATTR_SET_03, which holds seventeen entries; for example ATTR_SET_03_INDEX_4
     * reads 2130968885.
     */
    public static final int ATTR_SET_03_INDEX_0=0;
    public static final int ATTR_SET_03_INDEX_1=1;
    public static final int ATTR_SET_03_INDEX_2=2;
    public static final int ATTR_SET_03_INDEX_3=3;
    public static final int ATTR_SET_03_INDEX_4=4;
    public static final int ATTR_SET_03_INDEX_5=5;
    public static final int ATTR_SET_03_INDEX_6=6;
    public static final int ATTR_SET_03_INDEX_7=7;
    public static final int ATTR_SET_03_INDEX_8=8;
    public static final int ATTR_SET_03_INDEX_9=9;
    public static final int ATTR_SET_03_INDEX_10=10;
    public static final int ATTR_SET_03_INDEX_11=11;
    public static final int ATTR_SET_03_INDEX_12=12;
    /**
     * Positions 13 and 14 of ATTR_SET_03, holding 2130969290 and 2130969293, have no constants.
     * INDEX_15 reads 2130969298, and INDEX_16 reads the last entry, 2130969476.
     */
    public static final int ATTR_SET_03_INDEX_15=15;
    public static final int ATTR_SET_03_INDEX_16=16;
    /**
     * ATTR_SET_04 has one entry, so 0 is its only valid position.
     */
    public static final int ATTR_SET_04_INDEX_0=0;
    public static final int ATTR_SET_05_INDEX_0=0;
    public static final int ATTR_SET_05_INDEX_1=1;
    public static final int ATTR_SET_06_INDEX_0=0;
    public static final int ATTR_SET_06_INDEX_1=1;
    public static final int ATTR_SET_06_INDEX_2=2;
    /**
     * ATTR_SET_07 holds the same three ids that themeAttrIdsMedium keeps at positions 8 to 10, so
     * ATTR_SET_07_INDEX_0 and THEME_ATTR_IDS_MEDIUM_INDEX_8 both lead to 2130969207.
     */
    public static final int ATTR_SET_07_INDEX_0=0;
    public static final int ATTR_SET_07_INDEX_1=1;
    public static final int ATTR_SET_07_INDEX_2=2;
    /**
     * Positions in ATTR_SET_08, whose four entries run consecutively from 2130968646 to
     * 2130968649.
     */
    public static final int ATTR_SET_08_INDEX_0=0;
    public static final int ATTR_SET_08_INDEX_1=1;
    public static final int ATTR_SET_08_INDEX_2=2;
    public static final int ATTR_SET_08_INDEX_3=3;
    /**
     * ATTR_SET_09 has one entry, so 0 is its only valid position.
     */
    public static final int ATTR_SET_09_INDEX_0=0;
    /**
     * Positions in ATTR_SET_10, twenty-one entries numbered 0 to 20.
     */
    public static final int ATTR_SET_10_INDEX_0=0;
    public static final int ATTR_SET_10_INDEX_1=1;
    public static final int ATTR_SET_10_INDEX_2=2;
    public static final int ATTR_SET_10_INDEX_3=3;
    public static final int ATTR_SET_10_INDEX_4=4;
    public static final int ATTR_SET_10_INDEX_5=5;
    public static final int ATTR_SET_10_INDEX_6=6;
    public static final int ATTR_SET_10_INDEX_7=7;
    public static final int ATTR_SET_10_INDEX_8=8;
    public static final int ATTR_SET_10_INDEX_9=9;
    public static final int ATTR_SET_10_INDEX_10=10;
    public static final int ATTR_SET_10_INDEX_11=11;
    public static final int ATTR_SET_10_INDEX_12=12;
    public static final int ATTR_SET_10_INDEX_13=13;
    public static final int ATTR_SET_10_INDEX_14=14;
    public static final int ATTR_SET_10_INDEX_15=15;
    public static final int ATTR_SET_10_INDEX_16=16;
    /**
     * Positions 17 and 18 of ATTR_SET_10, holding 2130969290 and 2130969293, have no constants.
     * INDEX_19 reads 2130969336, and INDEX_20 reads 2130969337.
     */
    public static final int ATTR_SET_10_INDEX_19=19;
    public static final int ATTR_SET_10_INDEX_20=20;
    /**
     * ATTR_SET_11 has nine entries, and its constants start at 1; position 0, holding 16843277,
     * has none.
     */
    public static final int ATTR_SET_11_INDEX_1=1;
    public static final int ATTR_SET_11_INDEX_2=2;
    public static final int ATTR_SET_11_INDEX_3=3;
    public static final int ATTR_SET_11_INDEX_4=4;
    public static final int ATTR_SET_11_INDEX_5=5;
    public static final int ATTR_SET_11_INDEX_6=6;
    public static final int ATTR_SET_11_INDEX_7=7;
    public static final int ATTR_SET_11_INDEX_8=8;
    /**
     * ATTR_SET_12 begins with the ids that ATTR_SET_10 holds at positions 1 to 4, but here they
     * sit at 0 to 3, so a constant from one set cannot index the other.
     */
    public static final int ATTR_SET_12_INDEX_0=0;
    public static final int ATTR_SET_12_INDEX_1=1;
    public static final int ATTR_SET_12_INDEX_2=2;
    public static final int ATTR_SET_12_INDEX_3=3;
    public static final int ATTR_SET_12_INDEX_4=4;
    public static final int ATTR_SET_12_INDEX_5=5;
    public static final int ATTR_SET_12_INDEX_6=6;
    public static final int ATTR_SET_12_INDEX_7=7;
    public static final int ATTR_SET_12_INDEX_8=8;
    public static final int ATTR_SET_12_INDEX_9=9;
    /**
     * ATTR_SET_13 and ATTR_SET_14 hold the same ids in the same order, so either group of
     * constants reads the same values from either array.
     */
    public static final int ATTR_SET_13_INDEX_0=0;
    public static final int ATTR_SET_13_INDEX_1=1;
    public static final int ATTR_SET_14_INDEX_0=0;
    public static final int ATTR_SET_14_INDEX_1=1;
    /**
     * ATTR_SET_15 holds 2130969290 and 2130969293, the pair that also opens ATTR_SET_22 and
     * appears in several larger sets.
     */
    public static final int ATTR_SET_15_INDEX_0=0;
    public static final int ATTR_SET_15_INDEX_1=1;
    /**
     * ATTR_SET_16 matches positions 1 and 2 of ATTR_SET_17, which puts 16842804 in front, so
     * 16844159 is at ATTR_SET_16_INDEX_0 but at ATTR_SET_17_INDEX_1.
     */
    public static final int ATTR_SET_16_INDEX_0=0;
    public static final int ATTR_SET_16_INDEX_1=1;
    public static final int ATTR_SET_17_INDEX_0=0;
    public static final int ATTR_SET_17_INDEX_1=1;
    public static final int ATTR_SET_17_INDEX_2=2;
    /**
     * Positions in ATTR_SET_18, twenty-one entries with each of 0 to 20 named; for example
     * ATTR_SET_18_INDEX_3 reads 2130968885.
     */
    public static final int ATTR_SET_18_INDEX_0=0;
    public static final int ATTR_SET_18_INDEX_1=1;
    public static final int ATTR_SET_18_INDEX_2=2;
    public static final int ATTR_SET_18_INDEX_3=3;
    public static final int ATTR_SET_18_INDEX_4=4;
    public static final int ATTR_SET_18_INDEX_5=5;
    public static final int ATTR_SET_18_INDEX_6=6;
    public static final int ATTR_SET_18_INDEX_7=7;
    public static final int ATTR_SET_18_INDEX_8=8;
    public static final int ATTR_SET_18_INDEX_9=9;
    public static final int ATTR_SET_18_INDEX_10=10;
    public static final int ATTR_SET_18_INDEX_11=11;
    public static final int ATTR_SET_18_INDEX_12=12;
    public static final int ATTR_SET_18_INDEX_13=13;
    public static final int ATTR_SET_18_INDEX_14=14;
    public static final int ATTR_SET_18_INDEX_15=15;
    public static final int ATTR_SET_18_INDEX_16=16;
    public static final int ATTR_SET_18_INDEX_17=17;
    public static final int ATTR_SET_18_INDEX_18=18;
    public static final int ATTR_SET_18_INDEX_19=19;
    public static final int ATTR_SET_18_INDEX_20=20;
    /**
     * ATTR_SET_19 and ATTR_SET_20 each hold one id, at position 0.
     */
    public static final int ATTR_SET_19_INDEX_0=0;
    public static final int ATTR_SET_20_INDEX_0=0;
    /**
     * Positions in ATTR_SET_21, ten entries numbered 0 to 9; ATTR_SET_21_INDEX_5 reads 2130968810.
     */
    public static final int ATTR_SET_21_INDEX_0=0;
    public static final int ATTR_SET_21_INDEX_1=1;
    public static final int ATTR_SET_21_INDEX_2=2;
    public static final int ATTR_SET_21_INDEX_3=3;
    public static final int ATTR_SET_21_INDEX_4=4;
    public static final int ATTR_SET_21_INDEX_5=5;
    public static final int ATTR_SET_21_INDEX_6=6;
    public static final int ATTR_SET_21_INDEX_7=7;
    public static final int ATTR_SET_21_INDEX_8=8;
    public static final int ATTR_SET_21_INDEX_9=9;
    /**
     * ATTR_SET_22 has four entries but constants only for positions 2 and 3, which hold 2130969336
     * and 2130969337; positions 0 and 1 hold the pair from ATTR_SET_15.
     */
    public static final int ATTR_SET_22_INDEX_2=2;
    public static final int ATTR_SET_22_INDEX_3=3;
    /**
     * Positions in ATTR_SET_23, eight entries numbered 0 to 7; ATTR_SET_23_INDEX_6 reads
     * 2130968885.
     */
    public static final int ATTR_SET_23_INDEX_0=0;
    public static final int ATTR_SET_23_INDEX_1=1;
    public static final int ATTR_SET_23_INDEX_2=2;
    public static final int ATTR_SET_23_INDEX_3=3;
    public static final int ATTR_SET_23_INDEX_4=4;
    public static final int ATTR_SET_23_INDEX_5=5;
    public static final int ATTR_SET_23_INDEX_6=6;
    public static final int ATTR_SET_23_INDEX_7=7;
    public static final int ATTR_SET_24_INDEX_0=0;
    public static final int ATTR_SET_24_INDEX_1=1;
    public static final int ATTR_SET_24_INDEX_2=2;
    public static final int ATTR_SET_24_INDEX_3=3;
    public static final int ATTR_SET_24_INDEX_4=4;
    public static final int ATTR_SET_24_INDEX_5=5;
    public static final int ATTR_SET_24_INDEX_6=6;
    public static final int ATTR_SET_24_INDEX_7=7;
    public static final int ATTR_SET_24_INDEX_8=8;
    public static final int ATTR_SET_24_INDEX_9=9;
    public static final int ATTR_SET_24_INDEX_10=10;
    /**
     * ATTR_SET_24 has sixteen entries, and positions 11, 13 and 15 have no constants. INDEX_12
     * reads 2130968955, and INDEX_14 reads 2130969390.
     */
    public static final int ATTR_SET_24_INDEX_12=12;
    public static final int ATTR_SET_24_INDEX_14=14;
    public static final int ATTR_SET_25_INDEX_0=0;
    /**
     * Positions in ATTR_SET_26, the largest array here, with sixty-two entries numbered 0 to 61.
     * ATTR_SET_26_INDEX_3 reads 2130968679, the first of eleven consecutive ids.
     */
    public static final int ATTR_SET_26_INDEX_0=0;
    public static final int ATTR_SET_26_INDEX_1=1;
    public static final int ATTR_SET_26_INDEX_2=2;
    public static final int ATTR_SET_26_INDEX_3=3;
    public static final int ATTR_SET_26_INDEX_4=4;
    public static final int ATTR_SET_26_INDEX_5=5;
    public static final int ATTR_SET_26_INDEX_6=6;
    public static final int ATTR_SET_26_INDEX_7=7;
    public static final int ATTR_SET_26_INDEX_8=8;
    public static final int ATTR_SET_26_INDEX_9=9;
    public static final int ATTR_SET_26_INDEX_10=10;
    public static final int ATTR_SET_26_INDEX_11=11;
    public static final int ATTR_SET_26_INDEX_12=12;
    public static final int ATTR_SET_26_INDEX_13=13;
    public static final int ATTR_SET_26_INDEX_14=14;
    public static final int ATTR_SET_26_INDEX_15=15;
    public static final int ATTR_SET_26_INDEX_16=16;
    public static final int ATTR_SET_26_INDEX_17=17;
    public static final int ATTR_SET_26_INDEX_18=18;
    public static final int ATTR_SET_26_INDEX_19=19;
    public static final int ATTR_SET_26_INDEX_20=20;
    public static final int ATTR_SET_26_INDEX_21=21;
    public static final int ATTR_SET_26_INDEX_22=22;
    public static final int ATTR_SET_26_INDEX_23=23;
    public static final int ATTR_SET_26_INDEX_24=24;
    public static final int ATTR_SET_26_INDEX_25=25;
    public static final int ATTR_SET_26_INDEX_26=26;
    public static final int ATTR_SET_26_INDEX_27=27;
    public static final int ATTR_SET_26_INDEX_28=28;
    public static final int ATTR_SET_26_INDEX_29=29;
    public static final int ATTR_SET_26_INDEX_30=30;
    public static final int ATTR_SET_26_INDEX_31=31;
    public static final int ATTR_SET_26_INDEX_32=32;
    public static final int ATTR_SET_26_INDEX_33=33;
    public static final int ATTR_SET_26_INDEX_34=34;
    public static final int ATTR_SET_26_INDEX_35=35;
    public static final int ATTR_SET_26_INDEX_36=36;
    public static final int ATTR_SET_26_INDEX_37=37;
    public static final int ATTR_SET_26_INDEX_38=38;
    public static final int ATTR_SET_26_INDEX_39=39;
    public static final int ATTR_SET_26_INDEX_40=40;
    public static final int ATTR_SET_26_INDEX_41=41;
    public static final int ATTR_SET_26_INDEX_42=42;
    public static final int ATTR_SET_26_INDEX_43=43;
    public static final int ATTR_SET_26_INDEX_44=44;
    public static final int ATTR_SET_26_INDEX_45=45;
    public static final int ATTR_SET_26_INDEX_46=46;
    public static final int ATTR_SET_26_INDEX_47=47;
    public static final int ATTR_SET_26_INDEX_48=48;
    public static final int ATTR_SET_26_INDEX_49=49;
    public static final int ATTR_SET_26_INDEX_50=50;
    public static final int ATTR_SET_26_INDEX_51=51;
    /**
     * Positions 52 and 53 of ATTR_SET_26, holding 2130969290 and 2130969293, have no constants, so
     * numbering resumes at 54 with 2130969322.
     */
    public static final int ATTR_SET_26_INDEX_54=54;
    public static final int ATTR_SET_26_INDEX_55=55;
    public static final int ATTR_SET_26_INDEX_56=56;
    public static final int ATTR_SET_26_INDEX_57=57;
    public static final int ATTR_SET_26_INDEX_58=58;
    public static final int ATTR_SET_26_INDEX_59=59;
    public static final int ATTR_SET_26_INDEX_60=60;
    public static final int ATTR_SET_26_INDEX_61=61;
    /**
     * Positions in ATTR_SET_27, three entries. Its first id, 16842804, also opens ATTR_SET_17 and
     * themeAttrIdsExtended.
     */
    public static final int ATTR_SET_27_INDEX_0=0;
    public static final int ATTR_SET_27_INDEX_1=1;
    public static final int ATTR_SET_27_INDEX_2=2;

    /**
     * Eight ids read through the THEME_ATTR_IDS_INDEX_n constants. To keep the ascending order, a
     * new id has to go among the existing ones, and then every constant after it moves up by one.
     */
    public static final int[] themeAttrIds= {
        16842964,
        16843919,
        16844096,
        2130968885,
        2130968911,
        2130969112,
        2130969113,
        2130969334
    };
    /**
     * Two ids that are consecutive in value.
     */
    public static final int[] themeAttrIdsShort= {
        2130969110,
        2130969111
    };
    /**
     * Eleven ids, and the last three equal ATTR_SET_07 entry for entry.
     */
    public static final int[] themeAttrIdsMedium= {
        2130968653,
        2130968885,
        2130968921,
        2130968922,
        2130968923,
        2130968924,
        2130968925,
        2130968983,
        2130969207,
        2130969209,
        2130969210
    };
    /**
     * Thirteen ids: one smaller value first, then twelve larger ones ending with the recurring
     * pair 2130969290 and 2130969293.
     */
    public static final int[] themeAttrIdsLong= {
        16843840,
        2130968653,
        2130968664,
        2130968665,
        2130968666,
        2130968667,
        2130968668,
        2130968670,
        2130968671,
        2130968672,
        2130968969,
        2130969290,
        2130969293
    };
    /**
     * Forty-one ids: the first six are the smaller values, and the rest ascend from 2130968717.
     */
    public static final int[] themeAttrIdsExtended= {
        16842804,
        16842904,
        16842923,
        16843039,
        16843087,
        16843237,
        2130968717,
        2130968718,
        2130968719,
        2130968720,
        2130968722,
        2130968723,
        2130968724,
        2130968726,
        2130968727,
        2130968728,
        2130968729,
        2130968730,
        2130968731,
        2130968732,
        2130968737,
        2130968738,
        2130968739,
        2130968741,
        2130968746,
        2130968747,
        2130968748,
        2130968749,
        2130968750,
        2130968751,
        2130968752,
        2130968898,
        2130968981,
        2130968993,
        2130968998,
        2130969273,
        2130969290,
        2130969293,
        2130969298,
        2130969415,
        2130969419
    };
    public static final int[] ATTR_SET_01= {
        2130968716,
        2130968733,
        2130968734,
        2130968735,
        2130969289,
        2130969305,
        2130969307
    };
    public static final int[] ATTR_SET_02= {
        2130968662,
        2130968663
    };
    /**
     * Seventeen ids. 2130968653 at position 1 is also at position 6 of ATTR_SET_10 and position 4
     * of ATTR_SET_23.
     */
    public static final int[] ATTR_SET_03= {
        16842766,
        2130968653,
        2130968654,
        2130968673,
        2130968885,
        2130968898,
        2130968926,
        2130968927,
        2130968981,
        2130968991,
        2130969160,
        2130969256,
        2130969273,
        2130969290,
        2130969293,
        2130969298,
        2130969476
    };
    /**
     * A single id, which ATTR_SET_02 also holds at position 0.
     */
    public static final int[] ATTR_SET_04= {
        2130968662
    };
    public static final int[] ATTR_SET_05= {
        2130969032,
        2130969116
    };
    public static final int[] ATTR_SET_06= {
        16843017,
        16843264,
        2130968965
    };
    public static final int[] ATTR_SET_07= {
        2130969207,
        2130969209,
        2130969210
    };
    public static final int[] ATTR_SET_08= {
        2130968646,
        2130968647,
        2130968648,
        2130968649
    };
    public static final int[] ATTR_SET_09= {
        16843296
    };
    /**
     * Twenty-one ids; entries 1 to 4 reappear as the first four entries of ATTR_SET_12.
     */
    public static final int[] ATTR_SET_10= {
        16842964,
        16843191,
        16843192,
        16843193,
        16843194,
        16843237,
        2130968653,
        2130968654,
        2130968809,
        2130968885,
        2130968992,
        2130968994,
        2130968995,
        2130968996,
        2130968999,
        2130969000,
        2130969273,
        2130969290,
        2130969293,
        2130969336,
        2130969337
    };
    /**
     * Nine ids; the smaller value at position 0 is the one entry with no constant.
     */
    public static final int[] ATTR_SET_11= {
        16843277,
        2130968835,
        2130968836,
        2130968837,
        2130968838,
        2130969263,
        2130969501,
        2130969502,
        2130969503
    };
    /**
     * Ten ids; 2130969025, 2130969026 and 2130969038 also appear in ATTR_SET_18, at positions 11,
     * 12 and 19.
     */
    public static final int[] ATTR_SET_12= {
        16843191,
        16843192,
        16843193,
        16843194,
        2130969016,
        2130969025,
        2130969026,
        2130969033,
        2130969034,
        2130969038
    };
    /**
     * The same two ids as ATTR_SET_14, in the same order.
     */
    public static final int[] ATTR_SET_13= {
        2130968702,
        2130969477
    };
    public static final int[] ATTR_SET_14= {
        2130968702,
        2130969477
    };
    public static final int[] ATTR_SET_15= {
        2130969290,
        2130969293
    };
    public static final int[] ATTR_SET_16= {
        16844159,
        2130969115
    };
    public static final int[] ATTR_SET_17= {
        16842804,
        16844159,
        2130969115
    };
    /**
     * Twenty-one ids, fifteen of them from the range 2130969015 to 2130969038 at positions 5 to
     * 19.
     */
    public static final int[] ATTR_SET_18= {
        16842964,
        16842973,
        16843039,
        2130968885,
        2130968975,
        2130969015,
        2130969017,
        2130969019,
        2130969020,
        2130969021,
        2130969022,
        2130969025,
        2130969026,
        2130969027,
        2130969028,
        2130969029,
        2130969030,
        2130969031,
        2130969035,
        2130969038,
        2130969165
    };
    public static final int[] ATTR_SET_19= {
        2130969010
    };
    public static final int[] ATTR_SET_20= {
        2130968669
    };
    /**
     * Ten ids that go up by one each step, except the step from 2130968808 to 2130968810.
     */
    public static final int[] ATTR_SET_21= {
        2130968804,
        2130968805,
        2130968806,
        2130968807,
        2130968808,
        2130968810,
        2130968811,
        2130968812,
        2130968813,
        2130968814
    };
    /**
     * Four ids: the pair shared with ATTR_SET_15, then the two that ATTR_SET_10 holds at positions
     * 19 and 20.
     */
    public static final int[] ATTR_SET_22= {
        2130969290,
        2130969293,
        2130969336,
        2130969337
    };
    public static final int[] ATTR_SET_23= {
        16843039,
        2130968609,
        2130968628,
        2130968650,
        2130968653,
        2130968654,
        2130968885,
        2130969156
    };
    /**
     * Sixteen ids, and twelve of them are smaller values, more than in any other array.
     */
    public static final int[] ATTR_SET_24= {
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130968955,
        2130968963,
        2130969390,
        2130969418
    };
    public static final int[] ATTR_SET_25= {
        2130969416
    };
    /**
     * Sixty-two ids, mostly in runs of consecutive values, such as 2130968679 through 2130968689
     * at positions 3 to 13.
     */
    public static final int[] ATTR_SET_26= {
        16842766,
        16842906,
        16843088,
        2130968679,
        2130968680,
        2130968681,
        2130968682,
        2130968683,
        2130968684,
        2130968685,
        2130968686,
        2130968687,
        2130968688,
        2130968689,
        2130968815,
        2130968816,
        2130968817,
        2130968818,
        2130968819,
        2130968820,
        2130968890,
        2130968891,
        2130968892,
        2130968893,
        2130968894,
        2130968895,
        2130968902,
        2130968903,
        2130968904,
        2130968905,
        2130968906,
        2130968907,
        2130968908,
        2130968977,
        2130968978,
        2130968979,
        2130968980,
        2130968984,
        2130968985,
        2130968986,
        2130968987,
        2130969216,
        2130969217,
        2130969218,
        2130969219,
        2130969220,
        2130969230,
        2130969231,
        2130969232,
        2130969252,
        2130969253,
        2130969254,
        2130969290,
        2130969293,
        2130969322,
        2130969323,
        2130969324,
        2130969325,
        2130969326,
        2130969344,
        2130969345,
        2130969346
    };
    /**
     * Three ids; the last two are consecutive values.
     */
    public static final int[] ATTR_SET_27= {
        16842804,
        2130968896,
        2130968897
    };
}
