/*
 * Keeps twenty-three fixed tables of attribute ids together with the positions of selected ids
 * inside them; there are no methods and no state beyond these constants. Every table lists its ids
 * in ascending order, ids that begin 0x0101 first and ids that begin 0x7f after them. Each int
 * constant is a position in one table, so tables and constants must change together: inserting,
 * removing or reordering an id shifts every later position, and each constant past that point must
 * be renumbered. One id often sits at different positions in different tables, so a constant is
 * only meaningful with the table named by its prefix.
 */
package app.res;

/**
 * Styled attribute tables: each {@code int[]} lists attribute ids, and each index constant
 * is named after its table and the attribute id found at that index.
 */
public final class AttrIds {

    /**
     * The constants below are interleaved across tables, so their order in the source means
     * nothing. Here styleable01 holds 27 ids beginning 0x0101 at positions 0 to 26, then
     * 0x7f040038 at 27 and 0x7f04005b at 28, which puts 0x7f04005c at 29.
     */
    public static final int styleable01Attr7f04005c = 29;
    /**
     * Positions do not follow the hex digits, because ids such as 0x7f040244 and 0x7f040247 to
     * 0x7f040249 are absent from styleable01. Counting from 0x7f04024a at 97 through 0x7f04024b
     * and 0x7f04024c gives 100 for 0x7f04024d.
     */
    public static final int styleable01Attr7f04024d = 100;
    /**
     * In styleable02, 0x7f040211 sits at 39 and 0x7f04021a at 40, so 0x7f04021d lands at 43. The
     * same id is at 56 in styleable01, which shows why a position is valid only for its own table.
     */
    public static final int styleable02Attr7f04021d = 43;
    /**
     * styleable04 has 0x010101b5 and 0x010101b6 at 13 and 14, which styleable01 lacks. That pushes
     * 0x0101031f to 15 here, while it is 13 in styleable01.
     */
    public static final int styleable04Attr0101031f = 15;
    /**
     * styleable07 begins with ten ids starting 0x0101, at 0 to 9, so its first 0x7f id,
     * 0x7f040122, is at 10.
     */
    public static final int styleable07Attr7f040122 = 10;
    public static final int styleable10Attr7f04042c = 8;
    /**
     * In styleable11 the run of 0x7f0402xx ids reaches 0x7f040246 at 57, so the next id,
     * 0x7f04024a, gets 58.
     */
    public static final int styleable11Attr7f04024a = 58;
    public static final int styleable01Attr7f04005d = 30;
    public static final int styleable01Attr7f04024e = 101;
    public static final int styleable02Attr7f04021e = 44;
    public static final int styleable04Attr01010320 = 16;
    public static final int styleable07Attr7f0401b8 = 11;
    public static final int styleable10Attr7f04042d = 9;
    public static final int styleable11Attr7f04024b = 59;
    /**
     * styleable21 starts at 0x01010320 and has no 0x0101031f, so this id is at 0 here but at 1 in
     * styleable06.
     */
    public static final int styleable21Attr01010320 = 0;
    public static final int styleable01Attr7f0400a6 = 31;
    public static final int styleable01Attr7f04024f = 102;
    public static final int styleable02Attr7f04021f = 45;
    public static final int styleable04Attr01010321 = 17;
    public static final int styleable07Attr7f0402d0 = 12;
    public static final int styleable11Attr7f04024c = 60;
    public static final int styleable21Attr01010321 = 1;
    public static final int styleable01Attr7f0400f7 = 32;
    public static final int styleable01Attr7f0402d0 = 103;
    public static final int styleable02Attr7f040220 = 46;
    public static final int styleable04Attr01010322 = 18;
    public static final int styleable07Attr7f0402d2 = 13;
    /**
     * First position of styleable11, whose 0x0101 run holds only 9 ids, at 0 to 8.
     */
    public static final int styleable11Attr010100c4 = 0;
    public static final int styleable11Attr7f04024d = 61;
    public static final int styleable21Attr01010322 = 2;
    public static final int styleable01Attr7f040153 = 34;
    public static final int styleable01Attr7f0402d1 = 104;
    public static final int styleable02Attr7f040221 = 47;
    public static final int styleable04Attr01010323 = 19;
    public static final int styleable07Attr7f040427 = 14;
    public static final int styleable11Attr010100f4 = 1;
    public static final int styleable11Attr7f04024e = 62;
    public static final int styleable21Attr01010323 = 3;
    public static final int styleable01Attr7f04021a = 53;
    public static final int styleable01Attr7f040318 = 105;
    public static final int styleable02Attr7f040222 = 48;
    public static final int styleable04Attr01010324 = 20;
    public static final int styleable07Attr7f040429 = 15;
    public static final int styleable11Attr010100f5 = 2;
    public static final int styleable11Attr7f04024f = 63;
    public static final int styleable21Attr01010324 = 4;
    public static final int styleable01Attr7f04021b = 54;
    public static final int styleable01Attr7f040427 = 107;
    public static final int styleable02Attr7f040223 = 49;
    public static final int styleable04Attr01010325 = 21;
    /**
     * In styleable07 the tail after 0x7f040429 at 15 runs 0x7f04043c to 0x7f04043f, so 0x7f04043c
     * is 16; styleable09 starts its tail one id lower and holds the same id at 17.
     */
    public static final int styleable07Attr7f04043c = 16;
    public static final int styleable11Attr010100f7 = 3;
    public static final int styleable21Attr01010325 = 5;
    public static final int styleable01Attr7f04021c = 55;
    public static final int styleable01Attr7f040429 = 108;
    public static final int styleable02Attr7f040224 = 50;
    public static final int styleable04Attr01010326 = 22;
    public static final int styleable07Attr7f04043d = 17;
    public static final int styleable11Attr010100f8 = 4;
    /**
     * styleable12 holds only 0x7f ids, so its lowest, 0x7f040038, is at 0.
     */
    public static final int styleable12Attr7f040038 = 0;
    public static final int styleable21Attr01010326 = 6;
    public static final int styleable01Attr7f04021d = 56;
    public static final int styleable01Attr7f040438 = 109;
    public static final int styleable02Attr7f040225 = 51;
    public static final int styleable04Attr01010327 = 23;
    public static final int styleable07Attr7f04043e = 18;
    public static final int styleable11Attr010100f9 = 5;
    public static final int styleable12Attr7f040153 = 1;
    public static final int styleable21Attr01010327 = 7;
    public static final int styleable01Attr7f04021e = 57;
    public static final int styleable02Attr7f040226 = 52;
    public static final int styleable04Attr01010328 = 24;
    public static final int styleable07Attr7f04043f = 19;
    public static final int styleable11Attr010100fa = 6;
    public static final int styleable12Attr7f0402cf = 2;
    public static final int styleable21Attr01010328 = 8;
    public static final int styleable01Attr7f04021f = 58;
    /**
     * First position of styleable02, which has 14 ids beginning 0x0101, at 0 to 13.
     */
    public static final int styleable02Attr010100c4 = 0;
    public static final int styleable02Attr7f040227 = 53;
    public static final int styleable04Attr010103fa = 27;
    public static final int styleable11Attr010103b5 = 7;
    public static final int styleable12Attr7f0402d1 = 3;
    public static final int styleable21Attr010103fa = 9;
    public static final int styleable01Attr7f040220 = 59;
    public static final int styleable02Attr010100d5 = 1;
    public static final int styleable02Attr7f040228 = 54;
    public static final int styleable04Attr01010440 = 28;
    /**
     * styleable08 holds only 0x7f ids, and 0x7f040122 is its lowest.
     */
    public static final int styleable08Attr7f040122 = 0;
    public static final int styleable11Attr010103b6 = 8;
    public static final int styleable12Attr7f040318 = 4;
    public static final int styleable21Attr01010440 = 10;
    public static final int styleable01Attr7f040221 = 60;
    public static final int styleable02Attr010100d6 = 2;
    public static final int styleable02Attr7f040229 = 55;
    public static final int styleable08Attr7f040153 = 1;
    public static final int styleable11Attr7f04005b = 9;
    public static final int styleable12Attr7f040427 = 5;
    public static final int styleable01Attr7f040222 = 61;
    public static final int styleable02Attr010100d7 = 3;
    public static final int styleable02Attr7f04022a = 56;
    /**
     * styleable05 starts with 0x7f040041, then continues with 0x7f040123 at 1.
     */
    public static final int styleable05Attr7f040041 = 0;
    public static final int styleable08Attr7f0401b8 = 2;
    public static final int styleable11Attr7f04005c = 10;
    /**
     * styleable22 has a single 0x0101 id, 0x010100d0, at 0; its 0x7f ids run from 1 to 10.
     */
    public static final int styleable22Attr010100d0 = 0;
    public static final int styleable01Attr7f040223 = 62;
    public static final int styleable02Attr010100d8 = 4;
    public static final int styleable02Attr7f04022b = 57;
    public static final int styleable05Attr7f040123 = 1;
    public static final int styleable08Attr7f040207 = 3;
    public static final int styleable11Attr7f04005d = 11;
    /**
     * styleable13 has two ids, so only 0 and 1 are valid positions in it.
     */
    public static final int styleable13Attr7f040300 = 0;
    public static final int styleable22Attr7f040048 = 1;
    public static final int styleable01Attr7f040224 = 63;
    public static final int styleable02Attr010100d9 = 5;
    public static final int styleable02Attr7f04022c = 58;
    public static final int styleable05Attr7f040124 = 2;
    public static final int styleable08Attr7f0402d2 = 4;
    public static final int styleable11Attr7f0400a6 = 12;
    public static final int styleable13Attr7f040303 = 1;
    public static final int styleable22Attr7f0400f5 = 2;
    public static final int styleable01Attr7f040225 = 64;
    public static final int styleable02Attr010100dc = 6;
    public static final int styleable02Attr7f04022d = 59;
    public static final int styleable05Attr7f040125 = 3;
    public static final int styleable08Attr7f040318 = 5;
    public static final int styleable11Attr7f0400f7 = 13;
    public static final int styleable22Attr7f0400f6 = 3;
    public static final int styleable01Attr7f040226 = 65;
    public static final int styleable02Attr0101011f = 7;
    public static final int styleable02Attr7f04022e = 60;
    public static final int styleable05Attr7f040126 = 4;
    public static final int styleable08Attr7f04031a = 6;
    /**
     * styleable11 goes straight from 0x7f0400f8 at 14 to 0x7f04021a at 15, so 0x7f04021c is at 17.
     */
    public static final int styleable11Attr7f04021c = 17;
    public static final int styleable14Attr7f04003c = 0;
    public static final int styleable22Attr7f040161 = 4;
    public static final int styleable01Attr7f040227 = 66;
    public static final int styleable02Attr01010120 = 8;
    public static final int styleable02Attr7f04022f = 61;
    public static final int styleable05Attr7f040127 = 5;
    public static final int styleable08Attr7f04031b = 7;
    public static final int styleable11Attr7f04021d = 18;
    public static final int styleable14Attr7f040121 = 1;
    public static final int styleable22Attr7f040212 = 5;
    public static final int styleable01Attr7f040228 = 67;
    public static final int styleable02Attr0101013f = 9;
    public static final int styleable02Attr7f040230 = 62;
    public static final int styleable05Attr7f040128 = 6;
    public static final int styleable08Attr7f04031c = 8;
    public static final int styleable11Attr7f04021e = 19;
    public static final int styleable14Attr7f040211 = 2;
    public static final int styleable22Attr7f0402ce = 6;
    public static final int styleable01Attr7f040229 = 68;
    public static final int styleable02Attr01010140 = 10;
    public static final int styleable02Attr7f040231 = 63;
    public static final int styleable05Attr7f04012a = 7;
    public static final int styleable08Attr7f04031d = 9;
    public static final int styleable11Attr7f04021f = 20;
    public static final int styleable14Attr7f0402cd = 3;
    public static final int styleable22Attr7f040318 = 7;
    public static final int styleable01Attr7f04022a = 69;
    public static final int styleable02Attr010103b3 = 11;
    public static final int styleable02Attr7f040232 = 64;
    public static final int styleable05Attr7f04012b = 8;
    public static final int styleable08Attr7f040385 = 10;
    public static final int styleable11Attr7f040220 = 21;
    public static final int styleable14Attr7f0402d0 = 4;
    public static final int styleable22Attr7f040391 = 8;
    public static final int styleable01Attr7f04022b = 70;
    public static final int styleable02Attr010103b4 = 12;
    public static final int styleable02Attr7f040233 = 65;
    public static final int styleable08Attr7f040427 = 11;
    public static final int styleable11Attr7f040221 = 22;
    public static final int styleable14Attr7f040374 = 5;
    public static final int styleable22Attr7f040426 = 9;
    public static final int styleable01Attr7f04022c = 71;
    public static final int styleable02Attr01010440 = 13;
    public static final int styleable02Attr7f040234 = 66;
    /**
     * styleable06 opens with the ten ids 0x0101031f to 0x01010328 at 0 to 9.
     */
    public static final int styleable06Attr0101031f = 0;
    public static final int styleable11Attr7f040222 = 23;
    public static final int styleable22Attr7f040428 = 10;
    public static final int styleable01Attr7f04022d = 72;
    public static final int styleable02Attr7f04005b = 14;
    public static final int styleable02Attr7f040235 = 67;
    public static final int styleable06Attr01010320 = 1;
    /**
     * styleable09 skips 0x01010320 and 0x01010321, so 0x01010322 follows 0x0101031f directly at 1.
     */
    public static final int styleable09Attr0101031f = 0;
    public static final int styleable11Attr7f040223 = 24;
    /**
     * styleable15 has two ids; 0x7f040212 at 1 here is at 5 in styleable22.
     */
    public static final int styleable15Attr7f040132 = 0;
    public static final int styleable01Attr7f04022e = 73;
    public static final int styleable02Attr7f04005c = 15;
    public static final int styleable02Attr7f040236 = 68;
    public static final int styleable06Attr01010321 = 2;
    public static final int styleable09Attr01010322 = 1;
    public static final int styleable11Attr7f040224 = 25;
    public static final int styleable15Attr7f040212 = 1;
    /**
     * 0x7f0400f9 opens styleable23 at 0 but sits at 1 in styleable19.
     */
    public static final int styleable23Attr7f0400f9 = 0;
    public static final int styleable01Attr7f04022f = 74;
    public static final int styleable02Attr7f04005d = 16;
    public static final int styleable02Attr7f040237 = 69;
    public static final int styleable06Attr01010322 = 3;
    public static final int styleable09Attr01010323 = 2;
    public static final int styleable11Attr7f040225 = 26;
    public static final int styleable23Attr7f040340 = 1;
    /**
     * styleable01 and styleable04 both start with 0x010100c4 at 0 and stay aligned through
     * 0x01010140 at 12, then split where styleable04 adds 0x010101b5.
     */
    public static final int styleable01Attr010100c4 = 0;
    public static final int styleable01Attr7f040230 = 75;
    public static final int styleable02Attr7f0400f4 = 18;
    public static final int styleable02Attr7f040238 = 70;
    public static final int styleable06Attr01010323 = 4;
    public static final int styleable09Attr01010324 = 3;
    public static final int styleable11Attr7f040226 = 27;
    /**
     * styleable16 has two ids, at 0 and 1.
     */
    public static final int styleable16Attr7f0400c8 = 0;
    public static final int styleable23Attr7f040341 = 2;
    public static final int styleable01Attr010100d0 = 1;
    public static final int styleable01Attr7f040231 = 76;
    public static final int styleable02Attr7f0400f7 = 19;
    public static final int styleable02Attr7f040239 = 71;
    public static final int styleable06Attr01010324 = 5;
    public static final int styleable09Attr01010325 = 4;
    public static final int styleable11Attr7f040227 = 28;
    public static final int styleable16Attr7f0403ce = 1;
    public static final int styleable23Attr7f040342 = 3;
    public static final int styleable01Attr010100dc = 2;
    public static final int styleable01Attr7f040232 = 77;
    public static final int styleable02Attr7f0400f8 = 20;
    public static final int styleable02Attr7f04023a = 72;
    public static final int styleable06Attr01010325 = 6;
    public static final int styleable09Attr01010326 = 5;
    public static final int styleable11Attr7f040228 = 29;
    public static final int styleable23Attr7f040343 = 4;
    public static final int styleable01Attr010100f4 = 3;
    public static final int styleable01Attr7f040233 = 78;
    public static final int styleable02Attr7f040198 = 21;
    public static final int styleable02Attr7f04023b = 73;
    public static final int styleable06Attr01010326 = 7;
    public static final int styleable09Attr01010327 = 6;
    public static final int styleable11Attr7f040229 = 30;
    /**
     * styleable17 holds twelve ids, all beginning 0x7f, at 0 to 11.
     */
    public static final int styleable17Attr7f040150 = 0;
    public static final int styleable01Attr010100f5 = 4;
    public static final int styleable01Attr7f040234 = 79;
    public static final int styleable02Attr7f040199 = 22;
    public static final int styleable02Attr7f04023c = 74;
    public static final int styleable06Attr01010327 = 8;
    public static final int styleable09Attr01010328 = 7;
    /**
     * styleable11 holds every id from 0x7f04021a at 15 through 0x7f040238 at 45 with no gaps, so
     * 0x7f04022d, 19 steps after 0x7f04021a, is at 34.
     */
    public static final int styleable11Attr7f04022d = 34;
    public static final int styleable17Attr7f040151 = 1;
    public static final int styleable01Attr010100f7 = 5;
    public static final int styleable01Attr7f040235 = 80;
    public static final int styleable02Attr7f04019a = 23;
    public static final int styleable02Attr7f04023d = 75;
    public static final int styleable06Attr01010328 = 9;
    public static final int styleable09Attr010103fa = 8;
    public static final int styleable11Attr7f04022e = 35;
    public static final int styleable17Attr7f040152 = 2;
    public static final int styleable01Attr010100f8 = 6;
    public static final int styleable01Attr7f040236 = 81;
    public static final int styleable02Attr7f04019b = 24;
    public static final int styleable02Attr7f04023e = 76;
    public static final int styleable06Attr010103fa = 10;
    public static final int styleable09Attr01010440 = 9;
    public static final int styleable11Attr7f04022f = 36;
    public static final int styleable17Attr7f04025d = 3;
    public static final int styleable01Attr010100f9 = 7;
    public static final int styleable01Attr7f040237 = 82;
    public static final int styleable02Attr7f04019c = 25;
    public static final int styleable02Attr7f04023f = 77;
    public static final int styleable06Attr01010440 = 11;
    public static final int styleable09Attr7f040122 = 10;
    public static final int styleable11Attr7f040230 = 37;
    public static final int styleable17Attr7f0402a0 = 4;
    public static final int styleable01Attr010100fa = 8;
    public static final int styleable01Attr7f040238 = 83;
    public static final int styleable02Attr7f04019d = 26;
    public static final int styleable02Attr7f040240 = 78;
    public static final int styleable06Attr7f040122 = 12;
    public static final int styleable09Attr7f0401b8 = 11;
    public static final int styleable11Attr7f040231 = 38;
    public static final int styleable17Attr7f0402aa = 5;
    public static final int styleable01Attr0101031f = 13;
    public static final int styleable01Attr7f040239 = 84;
    public static final int styleable02Attr7f04019e = 27;
    public static final int styleable02Attr7f040241 = 79;
    public static final int styleable06Attr7f0401b8 = 13;
    public static final int styleable09Attr7f0402d0 = 12;
    public static final int styleable11Attr7f040232 = 39;
    public static final int styleable17Attr7f0402d5 = 6;
    public static final int styleable01Attr01010320 = 14;
    public static final int styleable01Attr7f04023a = 85;
    public static final int styleable02Attr7f04019f = 28;
    public static final int styleable02Attr7f040242 = 80;
    public static final int styleable06Attr7f0402d0 = 14;
    public static final int styleable09Attr7f0402d2 = 13;
    public static final int styleable11Attr7f040233 = 40;
    public static final int styleable17Attr7f0402f9 = 7;
    public static final int styleable01Attr01010321 = 15;
    public static final int styleable01Attr7f04023b = 86;
    public static final int styleable02Attr7f0401a0 = 29;
    public static final int styleable02Attr7f040243 = 81;
    public static final int styleable06Attr7f0402d2 = 15;
    public static final int styleable09Attr7f040427 = 14;
    public static final int styleable11Attr7f040234 = 41;
    public static final int styleable17Attr7f040304 = 8;
    public static final int styleable01Attr01010322 = 16;
    public static final int styleable01Attr7f04023c = 87;
    public static final int styleable02Attr7f0401a1 = 30;
    public static final int styleable02Attr7f040245 = 82;
    public static final int styleable06Attr7f040427 = 16;
    public static final int styleable09Attr7f040429 = 15;
    public static final int styleable11Attr7f040235 = 42;
    public static final int styleable17Attr7f040419 = 9;
    public static final int styleable01Attr01010323 = 17;
    public static final int styleable01Attr7f04023d = 88;
    public static final int styleable02Attr7f0401a2 = 31;
    public static final int styleable02Attr7f040246 = 83;
    public static final int styleable06Attr7f040429 = 17;
    public static final int styleable09Attr7f04043c = 17;
    public static final int styleable11Attr7f040236 = 43;
    public static final int styleable17Attr7f04041a = 10;
    public static final int styleable01Attr01010324 = 18;
    public static final int styleable01Attr7f04023e = 89;
    public static final int styleable02Attr7f0401a3 = 32;
    public static final int styleable02Attr7f04024a = 84;
    public static final int styleable09Attr7f04043d = 18;
    public static final int styleable11Attr7f040237 = 44;
    public static final int styleable17Attr7f04041b = 11;
    public static final int styleable01Attr01010325 = 19;
    public static final int styleable01Attr7f04023f = 90;
    public static final int styleable02Attr7f0401a4 = 33;
    public static final int styleable02Attr7f04024b = 85;
    /**
     * Like styleable09, styleable07 skips 0x01010320 and 0x01010321, so 0x01010322 comes next at
     * 1.
     */
    public static final int styleable07Attr0101031f = 0;
    public static final int styleable09Attr7f04043e = 19;
    public static final int styleable11Attr7f040238 = 45;
    public static final int styleable01Attr01010326 = 20;
    public static final int styleable01Attr7f040240 = 91;
    public static final int styleable02Attr7f0401a6 = 34;
    public static final int styleable02Attr7f04024c = 86;
    public static final int styleable07Attr01010322 = 1;
    public static final int styleable11Attr7f04023a = 46;
    /**
     * styleable18 mixes two ids beginning 0x0101, at 0 and 1, with three beginning 0x7f, at 2 to
     * 4.
     */
    public static final int styleable18Attr010100dc = 0;
    public static final int styleable01Attr01010327 = 21;
    public static final int styleable01Attr7f040241 = 92;
    public static final int styleable02Attr7f0401a7 = 35;
    public static final int styleable02Attr7f04024d = 87;
    public static final int styleable07Attr01010323 = 2;
    /**
     * styleable10 holds ten ids, all beginning 0x7f, at 0 to 9.
     */
    public static final int styleable10Attr7f0401b8 = 0;
    public static final int styleable11Attr7f04023b = 47;
    public static final int styleable18Attr0101031f = 1;
    public static final int styleable01Attr01010328 = 22;
    public static final int styleable01Attr7f040242 = 93;
    public static final int styleable02Attr7f0401a8 = 36;
    public static final int styleable02Attr7f04024e = 88;
    public static final int styleable07Attr01010324 = 3;
    public static final int styleable10Attr7f0402d2 = 1;
    public static final int styleable11Attr7f04023c = 48;
    /**
     * In styleable18, position 2 holds 0x7f040239, so 0x7f0402d0 is at 3 and 0x7f040438 is at 4.
     */
    public static final int styleable18Attr7f0402d0 = 3;
    public static final int styleable01Attr010103b5 = 23;
    public static final int styleable01Attr7f040243 = 94;
    public static final int styleable02Attr7f0401a9 = 37;
    public static final int styleable02Attr7f04024f = 89;
    public static final int styleable07Attr01010325 = 4;
    public static final int styleable10Attr7f0402d3 = 2;
    public static final int styleable11Attr7f04023d = 49;
    public static final int styleable18Attr7f040438 = 4;
    public static final int styleable01Attr010103b6 = 24;
    public static final int styleable01Attr7f040245 = 95;
    public static final int styleable02Attr7f0401aa = 38;
    public static final int styleable02Attr7f040256 = 90;
    public static final int styleable07Attr01010326 = 5;
    public static final int styleable10Attr7f0402d4 = 3;
    public static final int styleable11Attr7f04023e = 50;
    public static final int styleable01Attr010103fa = 25;
    public static final int styleable01Attr7f040246 = 96;
    public static final int styleable02Attr7f040211 = 39;
    public static final int styleable07Attr01010327 = 6;
    public static final int styleable10Attr7f0402ff = 4;
    public static final int styleable11Attr7f04023f = 51;
    /**
     * styleable19 has two ids: 0x010100d0 at 0 and 0x7f0400f9 at 1.
     */
    public static final int styleable19Attr010100d0 = 0;
    public static final int styleable01Attr01010440 = 26;
    public static final int styleable01Attr7f04024a = 97;
    public static final int styleable02Attr7f04021a = 40;
    /**
     * styleable03 has two ids, at 0 and 1.
     */
    public static final int styleable03Attr7f0400fa = 0;
    public static final int styleable07Attr01010328 = 7;
    public static final int styleable10Attr7f040301 = 5;
    /**
     * styleable11 has no 0x7f040239, so 0x7f04023a follows 0x7f040238 at 46 and 0x7f040243 ends up
     * at 55.
     */
    public static final int styleable11Attr7f040243 = 55;
    public static final int styleable19Attr7f0400f9 = 1;
    public static final int styleable01Attr7f040038 = 27;
    public static final int styleable01Attr7f04024b = 98;
    public static final int styleable02Attr7f04021b = 41;
    public static final int styleable03Attr7f040323 = 1;
    public static final int styleable07Attr010103fa = 8;
    public static final int styleable10Attr7f040302 = 6;
    public static final int styleable11Attr7f040245 = 56;
    public static final int styleable01Attr7f04005b = 28;
    public static final int styleable01Attr7f04024c = 99;
    public static final int styleable02Attr7f04021c = 42;
    public static final int styleable07Attr01010440 = 9;
    public static final int styleable10Attr7f04042b = 7;
    public static final int styleable11Attr7f040246 = 57;
    /**
     * styleable20 has one id, so 0 is its only valid position.
     */
    public static final int styleable20Attr7f040135 = 0;

    /**
     * Largest table at 110 ids: 27 beginning 0x0101 at 0 to 26 and 83 beginning 0x7f at 27 to 109,
     * ending with 0x7f040438. A new id has to go at its ascending place, and each constant with
     * the styleable01 prefix at or past that place then grows by one.
     */
    public static final int[] styleable01 = new int[]{
            0x010100c4,
            0x010100d0,
            0x010100dc,
            0x010100f4,
            0x010100f5,
            0x010100f7,
            0x010100f8,
            0x010100f9,
            0x010100fa,
            0x0101011f,
            0x01010120,
            0x0101013f,
            0x01010140,
            0x0101031f,
            0x01010320,
            0x01010321,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103b5,
            0x010103b6,
            0x010103fa,
            0x01010440,
            0x7f040038,
            0x7f04005b,
            0x7f04005c,
            0x7f04005d,
            0x7f0400a6,
            0x7f0400f7,
            0x7f0400f8,
            0x7f040153,
            0x7f040198,
            0x7f040199,
            0x7f04019a,
            0x7f04019b,
            0x7f04019c,
            0x7f04019d,
            0x7f04019e,
            0x7f04019f,
            0x7f0401a0,
            0x7f0401a1,
            0x7f0401a2,
            0x7f0401a3,
            0x7f0401a4,
            0x7f0401a6,
            0x7f0401a7,
            0x7f0401a8,
            0x7f0401a9,
            0x7f0401aa,
            0x7f04021a,
            0x7f04021b,
            0x7f04021c,
            0x7f04021d,
            0x7f04021e,
            0x7f04021f,
            0x7f040220,
            0x7f040221,
            0x7f040222,
            0x7f040223,
            0x7f040224,
            0x7f040225,
            0x7f040226,
            0x7f040227,
            0x7f040228,
            0x7f040229,
            0x7f04022a,
            0x7f04022b,
            0x7f04022c,
            0x7f04022d,
            0x7f04022e,
            0x7f04022f,
            0x7f040230,
            0x7f040231,
            0x7f040232,
            0x7f040233,
            0x7f040234,
            0x7f040235,
            0x7f040236,
            0x7f040237,
            0x7f040238,
            0x7f040239,
            0x7f04023a,
            0x7f04023b,
            0x7f04023c,
            0x7f04023d,
            0x7f04023e,
            0x7f04023f,
            0x7f040240,
            0x7f040241,
            0x7f040242,
            0x7f040243,
            0x7f040245,
            0x7f040246,
            0x7f04024a,
            0x7f04024b,
            0x7f04024c,
            0x7f04024d,
            0x7f04024e,
            0x7f04024f,
            0x7f0402d0,
            0x7f0402d1,
            0x7f040318,
            0x7f04031f,
            0x7f040427,
            0x7f040429,
            0x7f040438
    };

    /**
     * 91 ids: 14 beginning 0x0101 at 0 to 13 and 77 beginning 0x7f at 14 to 90. The ids 0x010100d5
     * to 0x010100d9, 0x010103b3 and 0x010103b4 appear in no other table. Because 0x7f040211 sits
     * at 39, each later id here is one position further along than a table without it would put
     * it.
     */
    public static final int[] styleable02 = new int[]{
            0x010100c4,
            0x010100d5,
            0x010100d6,
            0x010100d7,
            0x010100d8,
            0x010100d9,
            0x010100dc,
            0x0101011f,
            0x01010120,
            0x0101013f,
            0x01010140,
            0x010103b3,
            0x010103b4,
            0x01010440,
            0x7f04005b,
            0x7f04005c,
            0x7f04005d,
            0x7f0400a6,
            0x7f0400f4,
            0x7f0400f7,
            0x7f0400f8,
            0x7f040198,
            0x7f040199,
            0x7f04019a,
            0x7f04019b,
            0x7f04019c,
            0x7f04019d,
            0x7f04019e,
            0x7f04019f,
            0x7f0401a0,
            0x7f0401a1,
            0x7f0401a2,
            0x7f0401a3,
            0x7f0401a4,
            0x7f0401a6,
            0x7f0401a7,
            0x7f0401a8,
            0x7f0401a9,
            0x7f0401aa,
            0x7f040211,
            0x7f04021a,
            0x7f04021b,
            0x7f04021c,
            0x7f04021d,
            0x7f04021e,
            0x7f04021f,
            0x7f040220,
            0x7f040221,
            0x7f040222,
            0x7f040223,
            0x7f040224,
            0x7f040225,
            0x7f040226,
            0x7f040227,
            0x7f040228,
            0x7f040229,
            0x7f04022a,
            0x7f04022b,
            0x7f04022c,
            0x7f04022d,
            0x7f04022e,
            0x7f04022f,
            0x7f040230,
            0x7f040231,
            0x7f040232,
            0x7f040233,
            0x7f040234,
            0x7f040235,
            0x7f040236,
            0x7f040237,
            0x7f040238,
            0x7f040239,
            0x7f04023a,
            0x7f04023b,
            0x7f04023c,
            0x7f04023d,
            0x7f04023e,
            0x7f04023f,
            0x7f040240,
            0x7f040241,
            0x7f040242,
            0x7f040243,
            0x7f040245,
            0x7f040246,
            0x7f04024a,
            0x7f04024b,
            0x7f04024c,
            0x7f04024d,
            0x7f04024e,
            0x7f04024f,
            0x7f040256
    };

    /**
     * Two ids, 0x7f0400fa at 0 and 0x7f040323 at 1.
     */
    public static final int[] styleable03 = new int[]{
            0x7f0400fa,
            0x7f040323
    };

    /**
     * 112 ids: 29 beginning 0x0101 at 0 to 28 and 83 beginning 0x7f at 29 to 111. Against
     * styleable01 it adds 0x010101b5, 0x010101b6 and 0x7f040139 and drops 0x7f040438, so 110 plus
     * 3 minus 1 gives 112, and most shared ids sit two or three positions later than in
     * styleable01.
     */
    public static final int[] styleable04 = new int[]{
            0x010100c4,
            0x010100d0,
            0x010100dc,
            0x010100f4,
            0x010100f5,
            0x010100f7,
            0x010100f8,
            0x010100f9,
            0x010100fa,
            0x0101011f,
            0x01010120,
            0x0101013f,
            0x01010140,
            0x010101b5,
            0x010101b6,
            0x0101031f,
            0x01010320,
            0x01010321,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103b5,
            0x010103b6,
            0x010103fa,
            0x01010440,
            0x7f040038,
            0x7f04005b,
            0x7f04005c,
            0x7f04005d,
            0x7f0400a6,
            0x7f0400f7,
            0x7f0400f8,
            0x7f040139,
            0x7f040153,
            0x7f040198,
            0x7f040199,
            0x7f04019a,
            0x7f04019b,
            0x7f04019c,
            0x7f04019d,
            0x7f04019e,
            0x7f04019f,
            0x7f0401a0,
            0x7f0401a1,
            0x7f0401a2,
            0x7f0401a3,
            0x7f0401a4,
            0x7f0401a6,
            0x7f0401a7,
            0x7f0401a8,
            0x7f0401a9,
            0x7f0401aa,
            0x7f04021a,
            0x7f04021b,
            0x7f04021c,
            0x7f04021d,
            0x7f04021e,
            0x7f04021f,
            0x7f040220,
            0x7f040221,
            0x7f040222,
            0x7f040223,
            0x7f040224,
            0x7f040225,
            0x7f040226,
            0x7f040227,
            0x7f040228,
            0x7f040229,
            0x7f04022a,
            0x7f04022b,
            0x7f04022c,
            0x7f04022d,
            0x7f04022e,
            0x7f04022f,
            0x7f040230,
            0x7f040231,
            0x7f040232,
            0x7f040233,
            0x7f040234,
            0x7f040235,
            0x7f040236,
            0x7f040237,
            0x7f040238,
            0x7f040239,
            0x7f04023a,
            0x7f04023b,
            0x7f04023c,
            0x7f04023d,
            0x7f04023e,
            0x7f04023f,
            0x7f040240,
            0x7f040241,
            0x7f040242,
            0x7f040243,
            0x7f040245,
            0x7f040246,
            0x7f04024a,
            0x7f04024b,
            0x7f04024c,
            0x7f04024d,
            0x7f04024e,
            0x7f04024f,
            0x7f0402d0,
            0x7f0402d1,
            0x7f040318,
            0x7f04031f,
            0x7f040427,
            0x7f040429
    };

    /**
     * Nine ids, all beginning 0x7f. 0x7f040129 is absent, so 0x7f04012a sits at 7 and 0x7f04012b
     * at 8.
     */
    public static final int[] styleable05 = new int[]{
            0x7f040041,
            0x7f040123,
            0x7f040124,
            0x7f040125,
            0x7f040126,
            0x7f040127,
            0x7f040128,
            0x7f04012a,
            0x7f04012b
    };

    /**
     * 18 ids: the twelve from 0x0101031f to 0x01010440 at 0 to 11, then six beginning 0x7f at 12
     * to 17.
     */
    public static final int[] styleable06 = new int[]{
            0x0101031f,
            0x01010320,
            0x01010321,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103fa,
            0x01010440,
            0x7f040122,
            0x7f0401b8,
            0x7f0402d0,
            0x7f0402d2,
            0x7f040427,
            0x7f040429
    };

    /**
     * 20 ids: styleable06 without 0x01010320 and 0x01010321, giving 16, plus 0x7f04043c to
     * 0x7f04043f at 16 to 19. The shared ids from 0x01010322 onward sit two positions lower than
     * in styleable06.
     */
    public static final int[] styleable07 = new int[]{
            0x0101031f,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103fa,
            0x01010440,
            0x7f040122,
            0x7f0401b8,
            0x7f0402d0,
            0x7f0402d2,
            0x7f040427,
            0x7f040429,
            0x7f04043c,
            0x7f04043d,
            0x7f04043e,
            0x7f04043f
    };

    /**
     * Twelve ids, all beginning 0x7f, at 0 to 11. 0x7f040318 at 5 is followed by 0x7f04031a, since
     * 0x7f040319 is absent.
     */
    public static final int[] styleable08 = new int[]{
            0x7f040122,
            0x7f040153,
            0x7f0401b8,
            0x7f040207,
            0x7f0402d2,
            0x7f040318,
            0x7f04031a,
            0x7f04031b,
            0x7f04031c,
            0x7f04031d,
            0x7f040385,
            0x7f040427
    };

    /**
     * 20 ids, the same as styleable07 up to 0x7f040429 at 15. The last four run from 0x7f04043b to
     * 0x7f04043e instead of 0x7f04043c to 0x7f04043f, so each shared id in that run is one
     * position higher here.
     */
    public static final int[] styleable09 = new int[]{
            0x0101031f,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103fa,
            0x01010440,
            0x7f040122,
            0x7f0401b8,
            0x7f0402d0,
            0x7f0402d2,
            0x7f040427,
            0x7f040429,
            0x7f04043b,
            0x7f04043c,
            0x7f04043d,
            0x7f04043e
    };

    /**
     * Ten ids, all beginning 0x7f, at 0 to 9.
     */
    public static final int[] styleable10 = new int[]{
            0x7f0401b8,
            0x7f0402d2,
            0x7f0402d3,
            0x7f0402d4,
            0x7f0402ff,
            0x7f040301,
            0x7f040302,
            0x7f04042b,
            0x7f04042c,
            0x7f04042d
    };

    /**
     * 68 ids: 9 beginning 0x0101 at 0 to 8 and 59 beginning 0x7f at 9 to 67. It ends with
     * 0x7f0402a5, 0x7f0402ab, 0x7f0402c1 and 0x7f0402c5, which appear in no other table.
     */
    public static final int[] styleable11 = new int[]{
            0x010100c4,
            0x010100f4,
            0x010100f5,
            0x010100f7,
            0x010100f8,
            0x010100f9,
            0x010100fa,
            0x010103b5,
            0x010103b6,
            0x7f04005b,
            0x7f04005c,
            0x7f04005d,
            0x7f0400a6,
            0x7f0400f7,
            0x7f0400f8,
            0x7f04021a,
            0x7f04021b,
            0x7f04021c,
            0x7f04021d,
            0x7f04021e,
            0x7f04021f,
            0x7f040220,
            0x7f040221,
            0x7f040222,
            0x7f040223,
            0x7f040224,
            0x7f040225,
            0x7f040226,
            0x7f040227,
            0x7f040228,
            0x7f040229,
            0x7f04022a,
            0x7f04022b,
            0x7f04022c,
            0x7f04022d,
            0x7f04022e,
            0x7f04022f,
            0x7f040230,
            0x7f040231,
            0x7f040232,
            0x7f040233,
            0x7f040234,
            0x7f040235,
            0x7f040236,
            0x7f040237,
            0x7f040238,
            0x7f04023a,
            0x7f04023b,
            0x7f04023c,
            0x7f04023d,
            0x7f04023e,
            0x7f04023f,
            0x7f040240,
            0x7f040241,
            0x7f040242,
            0x7f040243,
            0x7f040245,
            0x7f040246,
            0x7f04024a,
            0x7f04024b,
            0x7f04024c,
            0x7f04024d,
            0x7f04024e,
            0x7f04024f,
            0x7f0402a5,
            0x7f0402ab,
            0x7f0402c1,
            0x7f0402c5
    };

    /**
     * Six ids, all beginning 0x7f, at 0 to 5.
     */
    public static final int[] styleable12 = new int[]{
            0x7f040038,
            0x7f040153,
            0x7f0402cf,
            0x7f0402d1,
            0x7f040318,
            0x7f040427
    };

    /**
     * Two ids, 0x7f040300 at 0 and 0x7f040303 at 1.
     */
    public static final int[] styleable13 = new int[]{
            0x7f040300,
            0x7f040303
    };

    /**
     * Six ids, all beginning 0x7f, at 0 to 5. 0x7f040211 also appears in styleable02, at 39 there.
     */
    public static final int[] styleable14 = new int[]{
            0x7f04003c,
            0x7f040121,
            0x7f040211,
            0x7f0402cd,
            0x7f0402d0,
            0x7f040374
    };

    /**
     * Two ids, at 0 and 1.
     */
    public static final int[] styleable15 = new int[]{
            0x7f040132,
            0x7f040212
    };

    /**
     * Two ids, 0x7f0400c8 at 0 and 0x7f0403ce at 1.
     */
    public static final int[] styleable16 = new int[]{
            0x7f0400c8,
            0x7f0403ce
    };

    /**
     * Twelve ids, all beginning 0x7f, at 0 to 11; three of them, 0x7f040150 to 0x7f040152, are
     * consecutive at 0 to 2.
     */
    public static final int[] styleable17 = new int[]{
            0x7f040150,
            0x7f040151,
            0x7f040152,
            0x7f04025d,
            0x7f0402a0,
            0x7f0402aa,
            0x7f0402d5,
            0x7f0402f9,
            0x7f040304,
            0x7f040419,
            0x7f04041a,
            0x7f04041b
    };

    /**
     * Five ids: 0x010100dc and 0x0101031f at 0 and 1, then 0x7f040239, 0x7f0402d0 and 0x7f040438
     * at 2 to 4.
     */
    public static final int[] styleable18 = new int[]{
            0x010100dc,
            0x0101031f,
            0x7f040239,
            0x7f0402d0,
            0x7f040438
    };

    /**
     * Two ids: 0x010100d0 at 0 and 0x7f0400f9 at 1.
     */
    public static final int[] styleable19 = new int[]{
            0x010100d0,
            0x7f0400f9
    };

    /**
     * A single id, so any position other than 0 is out of range.
     */
    public static final int[] styleable20 = new int[]{
            0x7f040135
    };

    /**
     * Eleven ids, the run 0x01010320 to 0x01010440 found in styleable06 but without 0x0101031f.
     * Each shared id is therefore one position lower here; for example 0x01010440 is 10 here and
     * 11 there.
     */
    public static final int[] styleable21 = new int[]{
            0x01010320,
            0x01010321,
            0x01010322,
            0x01010323,
            0x01010324,
            0x01010325,
            0x01010326,
            0x01010327,
            0x01010328,
            0x010103fa,
            0x01010440
    };

    /**
     * Eleven ids: 0x010100d0 at 0, then ten beginning 0x7f at 1 to 10, ending with 0x7f040426 and
     * 0x7f040428.
     */
    public static final int[] styleable22 = new int[]{
            0x010100d0,
            0x7f040048,
            0x7f0400f5,
            0x7f0400f6,
            0x7f040161,
            0x7f040212,
            0x7f0402ce,
            0x7f040318,
            0x7f040391,
            0x7f040426,
            0x7f040428
    };

    /**
     * Five ids: 0x7f0400f9 at 0, then the consecutive run 0x7f040340 to 0x7f040343 at 1 to 4.
     */
    public static final int[] styleable23 = new int[]{
            0x7f0400f9,
            0x7f040340,
            0x7f040341,
            0x7f040342,
            0x7f040343
    };

}
