/*
 * Holds two read-only lookup tables of integers and has no methods. The first is 500 int fields,
 * each set once to a small value between 0 and 123. The second is 79 int arrays of ids, whose
 * values fall in two bands, one near 16.8 million and one just above 2.13 billion. Java
 * initialises static members in textual order, so the static block fills every field before any
 * array is built. All members are ready when any one of them is first read. The arrays are single
 * shared objects, so an element written by one caller is seen by every other caller.
 */
package com.app.styleable;

/**
 * Resource attribute tables: index values and arrays of attribute ids.
 */
public final class ResourceIds {
	/**
	 * These fields are declared final with no initializer, so the compiler requires the static
	 * block to assign each one exactly once; a missing or second assignment is a compile error.
	 * The value does not come from a constant expression, so these are not compile-time constants.
	 * Other classes read the field at run time instead of inlining a copy, and the fields cannot
	 * be used as switch case labels.
	 */
	public static final int ATTR_1;
	/**
	 * The same rule holds for each later ATTR_ field. Adding a field means adding exactly one
	 * assignment in the static block, or the class stops compiling.
	 */
	public static final int ATTR_2;
	public static final int ATTR_3;
	public static final int ATTR_4;
	public static final int ATTR_5;
	public static final int ATTR_6;
	public static final int ATTR_7;
	public static final int ATTR_8;
	public static final int ATTR_9;
	public static final int ATTR_10;
	public static final int ATTR_11;
	public static final int ATTR_12;
	public static final int ATTR_13;
	public static final int ATTR_14;
	public static final int ATTR_15;
	public static final int ATTR_16;
	public static final int ATTR_17;
	public static final int ATTR_18;
	public static final int ATTR_19;
	public static final int ATTR_20;
	public static final int ATTR_21;
	public static final int ATTR_22;
	public static final int ATTR_23;
	public static final int ATTR_24;
	public static final int ATTR_25;
	public static final int ATTR_26;
	public static final int ATTR_27;
	public static final int ATTR_28;
	public static final int ATTR_29;
	public static final int ATTR_30;
	public static final int ATTR_31;
	public static final int ATTR_32;
	public static final int ATTR_33;
	public static final int ATTR_34;
	public static final int ATTR_35;
	public static final int ATTR_36;
	public static final int ATTR_37;
	public static final int ATTR_38;
	public static final int ATTR_39;
	public static final int ATTR_40;
	public static final int ATTR_41;
	public static final int ATTR_42;
	public static final int ATTR_43;
	public static final int ATTR_44;
	public static final int ATTR_45;
	public static final int ATTR_46;
	public static final int ATTR_47;
	public static final int ATTR_48;
	public static final int ATTR_49;
	public static final int ATTR_50;
	public static final int ATTR_51;
	public static final int ATTR_52;
	public static final int ATTR_53;
	public static final int ATTR_54;
	public static final int ATTR_55;
	public static final int ATTR_56;
	public static final int ATTR_57;
	public static final int ATTR_58;
	public static final int ATTR_59;
	public static final int ATTR_60;
	public static final int ATTR_61;
	public static final int ATTR_62;
	public static final int ATTR_63;
	public static final int ATTR_64;
	public static final int ATTR_65;
	public static final int ATTR_66;
	public static final int ATTR_67;
	public static final int ATTR_68;
	public static final int ATTR_69;
	public static final int ATTR_70;
	public static final int ATTR_71;
	public static final int ATTR_72;
	public static final int ATTR_73;
	public static final int ATTR_74;
	public static final int ATTR_75;
	public static final int ATTR_76;
	public static final int ATTR_77;
	public static final int ATTR_78;
	public static final int ATTR_79;
	public static final int ATTR_80;
	public static final int ATTR_81;
	public static final int ATTR_82;
	public static final int ATTR_83;
	public static final int ATTR_84;
	public static final int ATTR_85;
	public static final int ATTR_86;
	public static final int ATTR_87;
	public static final int ATTR_88;
	public static final int ATTR_89;
	public static final int ATTR_90;
	public static final int ATTR_91;
	public static final int ATTR_92;
	public static final int ATTR_93;
	public static final int ATTR_94;
	public static final int ATTR_95;
	public static final int ATTR_96;
	public static final int ATTR_97;
	public static final int ATTR_98;
	public static final int ATTR_99;
	public static final int ATTR_100;
	public static final int ATTR_101;
	public static final int ATTR_102;
	public static final int ATTR_103;
	public static final int ATTR_104;
	public static final int ATTR_105;
	public static final int ATTR_106;
	public static final int ATTR_107;
	public static final int ATTR_108;
	public static final int ATTR_109;
	public static final int ATTR_110;
	public static final int ATTR_111;
	public static final int ATTR_112;
	public static final int ATTR_113;
	public static final int ATTR_114;
	public static final int ATTR_115;
	public static final int ATTR_116;
	public static final int ATTR_117;
	public static final int ATTR_118;
	public static final int ATTR_119;
	public static final int ATTR_120;
	public static final int ATTR_121;
	public static final int ATTR_122;
	public static final int ATTR_123;
	public static final int ATTR_124;
	public static final int ATTR_125;
	public static final int ATTR_126;
	public static final int ATTR_127;
	public static final int ATTR_128;
	public static final int ATTR_129;
	public static final int ATTR_130;
	public static final int ATTR_131;
	public static final int ATTR_132;
	public static final int ATTR_133;
	public static final int ATTR_134;
	public static final int ATTR_135;
	public static final int ATTR_136;
	public static final int ATTR_137;
	public static final int ATTR_138;
	public static final int ATTR_139;
	public static final int ATTR_140;
	public static final int ATTR_141;
	public static final int ATTR_142;
	public static final int ATTR_143;
	public static final int ATTR_144;
	public static final int ATTR_145;
	public static final int ATTR_146;
	public static final int ATTR_147;
	public static final int ATTR_148;
	public static final int ATTR_149;
	public static final int ATTR_150;
	public static final int ATTR_151;
	public static final int ATTR_152;
	public static final int ATTR_153;
	public static final int ATTR_154;
	public static final int ATTR_155;
	public static final int ATTR_156;
	public static final int ATTR_157;
	public static final int ATTR_158;
	public static final int ATTR_159;
	public static final int ATTR_160;
	public static final int ATTR_161;
	public static final int ATTR_162;
	public static final int ATTR_163;
	public static final int ATTR_164;
	public static final int ATTR_165;
	public static final int ATTR_166;
	public static final int ATTR_167;
	public static final int ATTR_168;
	public static final int ATTR_169;
	public static final int ATTR_170;
	public static final int ATTR_171;
	public static final int ATTR_172;
	public static final int ATTR_173;
	public static final int ATTR_174;
	public static final int ATTR_175;
	public static final int ATTR_176;
	public static final int ATTR_177;
	public static final int ATTR_178;
	public static final int ATTR_179;
	public static final int ATTR_180;
	public static final int ATTR_181;
	public static final int ATTR_182;
	public static final int ATTR_183;
	public static final int ATTR_184;
	public static final int ATTR_185;
	public static final int ATTR_186;
	public static final int ATTR_187;
	public static final int ATTR_188;
	public static final int ATTR_189;
	public static final int ATTR_190;
	public static final int ATTR_191;
	public static final int ATTR_192;
	public static final int ATTR_193;
	public static final int ATTR_194;
	public static final int ATTR_195;
	public static final int ATTR_196;
	public static final int ATTR_197;
	public static final int ATTR_198;
	public static final int ATTR_199;
	public static final int ATTR_200;
	public static final int ATTR_201;
	public static final int ATTR_202;
	public static final int ATTR_203;
	public static final int ATTR_204;
	public static final int ATTR_205;
	public static final int ATTR_206;
	public static final int ATTR_207;
	public static final int ATTR_208;
	public static final int ATTR_209;
	public static final int ATTR_210;
	public static final int ATTR_211;
	public static final int ATTR_212;
	public static final int ATTR_213;
	public static final int ATTR_214;
	public static final int ATTR_215;
	public static final int ATTR_216;
	public static final int ATTR_217;
	public static final int ATTR_218;
	public static final int ATTR_219;
	public static final int ATTR_220;
	public static final int ATTR_221;
	public static final int ATTR_222;
	public static final int ATTR_223;
	public static final int ATTR_224;
	public static final int ATTR_225;
	public static final int ATTR_226;
	public static final int ATTR_227;
	public static final int ATTR_228;
	public static final int ATTR_229;
	public static final int ATTR_230;
	public static final int ATTR_231;
	public static final int ATTR_232;
	public static final int ATTR_233;
	public static final int ATTR_234;
	public static final int ATTR_235;
	public static final int ATTR_236;
	public static final int ATTR_237;
	public static final int ATTR_238;
	public static final int ATTR_239;
	public static final int ATTR_240;
	public static final int ATTR_241;
	public static final int ATTR_242;
	public static final int ATTR_243;
	public static final int ATTR_244;
	public static final int ATTR_245;
	public static final int ATTR_246;
	public static final int ATTR_247;
	public static final int ATTR_248;
	public static final int ATTR_249;
	public static final int ATTR_250;
	public static final int ATTR_251;
	public static final int ATTR_252;
	public static final int ATTR_253;
	public static final int ATTR_254;
	public static final int ATTR_255;
	public static final int ATTR_256;
	public static final int ATTR_257;
	public static final int ATTR_258;
	public static final int ATTR_259;
	public static final int ATTR_260;
	public static final int ATTR_261;
	public static final int ATTR_262;
	public static final int ATTR_263;
	public static final int ATTR_264;
	public static final int ATTR_265;
	public static final int ATTR_266;
	public static final int ATTR_267;
	public static final int ATTR_268;
	public static final int ATTR_269;
	public static final int ATTR_270;
	public static final int ATTR_271;
	public static final int ATTR_272;
	public static final int ATTR_273;
	public static final int ATTR_274;
	public static final int ATTR_275;
	public static final int ATTR_276;
	public static final int ATTR_277;
	public static final int ATTR_278;
	public static final int ATTR_279;
	public static final int ATTR_280;
	public static final int ATTR_281;
	public static final int ATTR_282;
	public static final int ATTR_283;
	public static final int ATTR_284;
	public static final int ATTR_285;
	public static final int ATTR_286;
	public static final int ATTR_287;
	public static final int ATTR_288;
	public static final int ATTR_289;
	public static final int ATTR_290;
	public static final int ATTR_291;
	public static final int ATTR_292;
	public static final int ATTR_293;
	public static final int ATTR_294;
	public static final int ATTR_295;
	public static final int ATTR_296;
	public static final int ATTR_297;
	public static final int ATTR_298;
	public static final int ATTR_299;
	public static final int ATTR_300;
	public static final int ATTR_301;
	public static final int ATTR_302;
	public static final int ATTR_303;
	public static final int ATTR_304;
	public static final int ATTR_305;
	public static final int ATTR_306;
	public static final int ATTR_307;
	public static final int ATTR_308;
	public static final int ATTR_309;
	public static final int ATTR_310;
	public static final int ATTR_311;
	public static final int ATTR_312;
	public static final int ATTR_313;
	public static final int ATTR_314;
	public static final int ATTR_315;
	public static final int ATTR_316;
	public static final int ATTR_317;
	public static final int ATTR_318;
	public static final int ATTR_319;
	public static final int ATTR_320;
	public static final int ATTR_321;
	public static final int ATTR_322;
	public static final int ATTR_323;
	public static final int ATTR_324;
	public static final int ATTR_325;
	public static final int ATTR_326;
	public static final int ATTR_327;
	public static final int ATTR_328;
	public static final int ATTR_329;
	public static final int ATTR_330;
	public static final int ATTR_331;
	public static final int ATTR_332;
	public static final int ATTR_333;
	public static final int ATTR_334;
	public static final int ATTR_335;
	public static final int ATTR_336;
	public static final int ATTR_337;
	public static final int ATTR_338;
	public static final int ATTR_339;
	public static final int ATTR_340;
	public static final int ATTR_341;
	public static final int ATTR_342;
	public static final int ATTR_343;
	public static final int ATTR_344;
	public static final int ATTR_345;
	public static final int ATTR_346;
	public static final int ATTR_347;
	public static final int ATTR_348;
	public static final int ATTR_349;
	public static final int ATTR_350;
	public static final int ATTR_351;
	public static final int ATTR_352;
	public static final int ATTR_353;
	public static final int ATTR_354;
	public static final int ATTR_355;
	public static final int ATTR_356;
	public static final int ATTR_357;
	public static final int ATTR_358;
	public static final int ATTR_359;
	public static final int ATTR_360;
	public static final int ATTR_361;
	public static final int ATTR_362;
	public static final int ATTR_363;
	public static final int ATTR_364;
	public static final int ATTR_365;
	public static final int ATTR_366;
	public static final int ATTR_367;
	public static final int ATTR_368;
	public static final int ATTR_369;
	public static final int ATTR_370;
	public static final int ATTR_371;
	public static final int ATTR_372;
	public static final int ATTR_373;
	public static final int ATTR_374;
	public static final int ATTR_375;
	public static final int ATTR_376;
	public static final int ATTR_377;
	public static final int ATTR_378;
	public static final int ATTR_379;
	public static final int ATTR_380;
	public static final int ATTR_381;
	public static final int ATTR_382;
	public static final int ATTR_383;
	public static final int ATTR_384;
	public static final int ATTR_385;
	public static final int ATTR_386;
	public static final int ATTR_387;
	public static final int ATTR_388;
	public static final int ATTR_389;
	public static final int ATTR_390;
	public static final int ATTR_391;
	public static final int ATTR_392;
	public static final int ATTR_393;
	public static final int ATTR_394;
	public static final int ATTR_395;
	public static final int ATTR_396;
	public static final int ATTR_397;
	public static final int ATTR_398;
	public static final int ATTR_399;
	public static final int ATTR_400;
	public static final int ATTR_401;
	public static final int ATTR_402;
	public static final int ATTR_403;
	public static final int ATTR_404;
	public static final int ATTR_405;
	public static final int ATTR_406;
	public static final int ATTR_407;
	public static final int ATTR_408;
	public static final int ATTR_409;
	public static final int ATTR_410;
	public static final int ATTR_411;
	public static final int ATTR_412;
	public static final int ATTR_413;
	public static final int ATTR_414;
	public static final int ATTR_415;
	public static final int ATTR_416;
	public static final int ATTR_417;
	public static final int ATTR_418;
	public static final int ATTR_419;
	public static final int ATTR_420;
	public static final int ATTR_421;
	public static final int ATTR_422;
	public static final int ATTR_423;
	public static final int ATTR_424;
	public static final int ATTR_425;
	public static final int ATTR_426;
	public static final int ATTR_427;
	public static final int ATTR_428;
	public static final int ATTR_429;
	public static final int ATTR_430;
	public static final int ATTR_431;
	public static final int ATTR_432;
	public static final int ATTR_433;
	public static final int ATTR_434;
	public static final int ATTR_435;
	public static final int ATTR_436;
	public static final int ATTR_437;
	public static final int ATTR_438;
	public static final int ATTR_439;
	public static final int ATTR_440;
	public static final int ATTR_441;
	public static final int ATTR_442;
	public static final int ATTR_443;
	public static final int ATTR_444;
	public static final int ATTR_445;
	public static final int ATTR_446;
	public static final int ATTR_447;
	public static final int ATTR_448;
	public static final int ATTR_449;
	public static final int ATTR_450;
	public static final int ATTR_451;
	public static final int ATTR_452;
	public static final int ATTR_453;
	public static final int ATTR_454;
	public static final int ATTR_455;
	public static final int ATTR_456;
	public static final int ATTR_457;
	public static final int ATTR_458;
	public static final int ATTR_459;
	public static final int ATTR_460;
	public static final int ATTR_461;
	public static final int ATTR_462;
	public static final int ATTR_463;
	public static final int ATTR_464;
	public static final int ATTR_465;
	public static final int ATTR_466;
	public static final int ATTR_467;
	public static final int ATTR_468;
	public static final int ATTR_469;
	public static final int ATTR_470;
	public static final int ATTR_471;
	public static final int ATTR_472;
	public static final int ATTR_473;
	public static final int ATTR_474;
	public static final int ATTR_475;
	public static final int ATTR_476;
	public static final int ATTR_477;
	public static final int ATTR_478;
	public static final int ATTR_479;
	public static final int ATTR_480;
	public static final int ATTR_481;
	public static final int ATTR_482;
	public static final int ATTR_483;
	public static final int ATTR_484;
	public static final int ATTR_485;
	public static final int ATTR_486;
	public static final int ATTR_487;
	public static final int ATTR_488;
	public static final int ATTR_489;
	public static final int ATTR_490;
	public static final int ATTR_491;
	public static final int ATTR_492;
	public static final int ATTR_493;
	public static final int ATTR_494;
	public static final int ATTR_495;
	public static final int ATTR_496;
	public static final int ATTR_497;
	public static final int ATTR_498;
	public static final int ATTR_499;
	/**
	 * This is the last of 500 declarations, ATTR_1 through ATTR_500. The numeric suffix only
	 * orders them: it is not their value and not a position in any array here.
	 */
	public static final int ATTR_500;

	static {
		// The static block runs once, when the class is initialised, before any ATTRS_ array
		// initializer below. If a line here ever read an ATTRS_ array, it would get null, because
		// those arrays are created later in textual order.
		ATTR_1 = 61;
		// Values repeat freely. ATTR_1 and ATTR_65 are both 61, and ATTR_7, ATTR_9 and ATTR_72 are
		// all 78. A value therefore cannot be mapped back to a single field name.
		ATTR_2 = 104;
		ATTR_3 = 17;
		ATTR_4 = 11;
		ATTR_5 = 23;
		// ATTR_6, ATTR_26, ATTR_55 and ATTR_58 all receive 2. Changing one of them leaves the
		// others untouched, because each is a separate field.
		ATTR_6 = 2;
		ATTR_7 = 78;
		ATTR_8 = 48;
		// This repeats ATTR_7's value of 78. The two stay independent: editing one assignment does
		// not move the other.
		ATTR_9 = 78;
		ATTR_10 = 7;
		ATTR_11 = 35;
		ATTR_12 = 82;
		ATTR_13 = 92;
		ATTR_14 = 15;
		ATTR_15 = 8;
		ATTR_16 = 10;
		ATTR_17 = 54;
		ATTR_18 = 14;
		ATTR_19 = 88;
		ATTR_20 = 16;
		ATTR_21 = 108;
		ATTR_22 = 5;
		ATTR_23 = 80;
		ATTR_24 = 28;
		ATTR_25 = 57;
		ATTR_26 = 2;
		ATTR_27 = 57;
		ATTR_28 = 6;
		ATTR_29 = 4;
		ATTR_30 = 87;
		ATTR_31 = 9;
		ATTR_32 = 95;
		ATTR_33 = 85;
		ATTR_34 = 6;
		ATTR_35 = 12;
		ATTR_36 = 90;
		ATTR_37 = 30;
		ATTR_38 = 9;
		ATTR_39 = 34;
		ATTR_40 = 4;
		ATTR_41 = 69;
		ATTR_42 = 106;
		ATTR_43 = 7;
		ATTR_44 = 81;
		ATTR_45 = 74;
		ATTR_46 = 79;
		ATTR_47 = 4;
		ATTR_48 = 107;
		ATTR_49 = 1;
		ATTR_50 = 8;
		// Zero is a legal value here, and it is also the default of an int field. Code that
		// observed this field before the block finished could not tell an assigned 0 from an
		// unassigned one.
		ATTR_51 = 0;
		// At 122, this is the second largest value in the block. Used as an index, it needs an
		// array of at least 123 elements. Of the arrays whose length is easy to verify, only
		// ATTRS_15, with 127 ids, is that long.
		ATTR_52 = 122;
		ATTR_53 = 40;
		ATTR_54 = 56;
		ATTR_55 = 2;
		ATTR_56 = 101;
		ATTR_57 = 39;
		ATTR_58 = 2;
		ATTR_59 = 70;
		ATTR_60 = 4;
		// The value 121 is one of only four values above 119: 120, 121, 122 and 123.
		ATTR_61 = 121;
		ATTR_62 = 21;
		ATTR_63 = 5;
		ATTR_64 = 30;
		ATTR_65 = 61;
		ATTR_66 = 9;
		ATTR_67 = 0;
		ATTR_68 = 59;
		ATTR_69 = 57;
		ATTR_70 = 19;
		ATTR_71 = 1;
		ATTR_72 = 78;
		ATTR_73 = 0;
		ATTR_74 = 0;
		ATTR_75 = 10;
		ATTR_76 = 14;
		ATTR_77 = 0;
		ATTR_78 = 79;
		ATTR_79 = 64;
		ATTR_80 = 83;
		ATTR_81 = 11;
		ATTR_82 = 92;
		ATTR_83 = 67;
		ATTR_84 = 0;
		ATTR_85 = 101;
		ATTR_86 = 98;
		ATTR_87 = 4;
		ATTR_88 = 6;
		ATTR_89 = 30;
		ATTR_90 = 77;
		ATTR_91 = 119;
		ATTR_92 = 15;
		ATTR_93 = 75;
		ATTR_94 = 85;
		ATTR_95 = 11;
		ATTR_96 = 2;
		ATTR_97 = 76;
		ATTR_98 = 113;
		ATTR_99 = 3;
		ATTR_100 = 73;
		ATTR_101 = 10;
		ATTR_102 = 117;
		ATTR_103 = 0;
		ATTR_104 = 82;
		ATTR_105 = 3;
		ATTR_106 = 10;
		ATTR_107 = 1;
		ATTR_108 = 9;
		ATTR_109 = 0;
		ATTR_110 = 11;
		ATTR_111 = 8;
		ATTR_112 = 17;
		ATTR_113 = 42;
		ATTR_114 = 66;
		ATTR_115 = 9;
		ATTR_116 = 84;
		ATTR_117 = 0;
		ATTR_118 = 2;
		ATTR_119 = 81;
		ATTR_120 = 2;
		ATTR_121 = 5;
		ATTR_122 = 46;
		ATTR_123 = 6;
		ATTR_124 = 53;
		ATTR_125 = 55;
		ATTR_126 = 114;
		ATTR_127 = 5;
		ATTR_128 = 111;
		ATTR_129 = 70;
		ATTR_130 = 65;
		ATTR_131 = 11;
		ATTR_132 = 6;
		ATTR_133 = 99;
		ATTR_134 = 15;
		ATTR_135 = 19;
		ATTR_136 = 94;
		ATTR_137 = 60;
		ATTR_138 = 3;
		ATTR_139 = 16;
		ATTR_140 = 98;
		ATTR_141 = 54;
		ATTR_142 = 114;
		ATTR_143 = 2;
		ATTR_144 = 4;
		ATTR_145 = 1;
		ATTR_146 = 92;
		ATTR_147 = 1;
		ATTR_148 = 8;
		ATTR_149 = 8;
		ATTR_150 = 7;
		ATTR_151 = 24;
		ATTR_152 = 12;
		ATTR_153 = 74;
		ATTR_154 = 6;
		ATTR_155 = 3;
		ATTR_156 = 22;
		ATTR_157 = 21;
		ATTR_158 = 13;
		ATTR_159 = 22;
		ATTR_160 = 63;
		ATTR_161 = 77;
		ATTR_162 = 19;
		ATTR_163 = 109;
		ATTR_164 = 15;
		ATTR_165 = 0;
		ATTR_166 = 108;
		ATTR_167 = 10;
		ATTR_168 = 7;
		ATTR_169 = 8;
		ATTR_170 = 68;
		ATTR_171 = 9;
		ATTR_172 = 17;
		ATTR_173 = 6;
		ATTR_174 = 4;
		ATTR_175 = 55;
		ATTR_176 = 14;
		ATTR_177 = 2;
		ATTR_178 = 4;
		ATTR_179 = 0;
		ATTR_180 = 5;
		ATTR_181 = 1;
		ATTR_182 = 76;
		ATTR_183 = 74;
		ATTR_184 = 10;
		ATTR_185 = 27;
		ATTR_186 = 20;
		ATTR_187 = 8;
		ATTR_188 = 23;
		ATTR_189 = 60;
		ATTR_190 = 91;
		ATTR_191 = 3;
		ATTR_192 = 4;
		ATTR_193 = 101;
		ATTR_194 = 26;
		ATTR_195 = 5;
		ATTR_196 = 14;
		ATTR_197 = 23;
		ATTR_198 = 3;
		ATTR_199 = 43;
		ATTR_200 = 29;
		ATTR_201 = 1;
		ATTR_202 = 73;
		ATTR_203 = 5;
		ATTR_204 = 7;
		ATTR_205 = 25;
		ATTR_206 = 89;
		ATTR_207 = 31;
		ATTR_208 = 13;
		ATTR_209 = 80;
		ATTR_210 = 112;
		ATTR_211 = 47;
		ATTR_212 = 100;
		ATTR_213 = 0;
		ATTR_214 = 6;
		ATTR_215 = 3;
		// The value 120 is one of the few values near the top of the 0 to 123 range. Any array it
		// is used against must hold at least 121 elements.
		ATTR_216 = 120;
		ATTR_217 = 71;
		ATTR_218 = 29;
		ATTR_219 = 20;
		ATTR_220 = 62;
		ATTR_221 = 62;
		ATTR_222 = 13;
		ATTR_223 = 85;
		ATTR_224 = 0;
		ATTR_225 = 28;
		ATTR_226 = 16;
		ATTR_227 = 0;
		ATTR_228 = 35;
		ATTR_229 = 32;
		ATTR_230 = 28;
		ATTR_231 = 28;
		ATTR_232 = 27;
		ATTR_233 = 18;
		ATTR_234 = 1;
		ATTR_235 = 7;
		ATTR_236 = 19;
		ATTR_237 = 7;
		ATTR_238 = 8;
		ATTR_239 = 100;
		ATTR_240 = 54;
		ATTR_241 = 4;
		ATTR_242 = 2;
		ATTR_243 = 23;
		ATTR_244 = 9;
		ATTR_245 = 5;
		ATTR_246 = 3;
		ATTR_247 = 109;
		ATTR_248 = 66;
		ATTR_249 = 5;
		ATTR_250 = 11;
		ATTR_251 = 0;
		ATTR_252 = 9;
		ATTR_253 = 6;
		ATTR_254 = 12;
		ATTR_255 = 33;
		ATTR_256 = 16;
		ATTR_257 = 59;
		ATTR_258 = 75;
		ATTR_259 = 61;
		ATTR_260 = 94;
		ATTR_261 = 3;
		ATTR_262 = 9;
		ATTR_263 = 96;
		ATTR_264 = 1;
		ATTR_265 = 31;
		ATTR_266 = 31;
		ATTR_267 = 7;
		ATTR_268 = 1;
		ATTR_269 = 80;
		ATTR_270 = 25;
		ATTR_271 = 81;
		ATTR_272 = 67;
		ATTR_273 = 76;
		ATTR_274 = 16;
		ATTR_275 = 8;
		ATTR_276 = 8;
		ATTR_277 = 11;
		ATTR_278 = 105;
		ATTR_279 = 24;
		ATTR_280 = 14;
		ATTR_281 = 18;
		ATTR_282 = 93;
		ATTR_283 = 6;
		ATTR_284 = 17;
		ATTR_285 = 22;
		ATTR_286 = 91;
		ATTR_287 = 86;
		ATTR_288 = 66;
		ATTR_289 = 29;
		ATTR_290 = 4;
		ATTR_291 = 21;
		ATTR_292 = 68;
		ATTR_293 = 83;
		ATTR_294 = 25;
		ATTR_295 = 5;
		ATTR_296 = 90;
		ATTR_297 = 1;
		ATTR_298 = 32;
		ATTR_299 = 1;
		ATTR_300 = 103;
		ATTR_301 = 95;
		ATTR_302 = 103;
		ATTR_303 = 69;
		ATTR_304 = 34;
		ATTR_305 = 17;
		ATTR_306 = 95;
		ATTR_307 = 4;
		ATTR_308 = 3;
		ATTR_309 = 18;
		ATTR_310 = 62;
		ATTR_311 = 75;
		ATTR_312 = 36;
		ATTR_313 = 2;
		ATTR_314 = 102;
		ATTR_315 = 11;
		ATTR_316 = 89;
		ATTR_317 = 105;
		ATTR_318 = 27;
		ATTR_319 = 67;
		ATTR_320 = 13;
		ATTR_321 = 14;
		ATTR_322 = 90;
		ATTR_323 = 50;
		ATTR_324 = 70;
		ATTR_325 = 5;
		ATTR_326 = 94;
		ATTR_327 = 18;
		ATTR_328 = 1;
		ATTR_329 = 26;
		ATTR_330 = 9;
		ATTR_331 = 41;
		ATTR_332 = 26;
		ATTR_333 = 65;
		ATTR_334 = 1;
		ATTR_335 = 4;
		ATTR_336 = 56;
		ATTR_337 = 24;
		ATTR_338 = 71;
		ATTR_339 = 72;
		ATTR_340 = 7;
		ATTR_341 = 2;
		ATTR_342 = 20;
		ATTR_343 = 15;
		ATTR_344 = 17;
		ATTR_345 = 7;
		ATTR_346 = 12;
		ATTR_347 = 105;
		ATTR_348 = 116;
		ATTR_349 = 113;
		ATTR_350 = 10;
		ATTR_351 = 82;
		ATTR_352 = 4;
		ATTR_353 = 106;
		ATTR_354 = 67;
		ATTR_355 = 13;
		ATTR_356 = 97;
		ATTR_357 = 1;
		ATTR_358 = 112;
		ATTR_359 = 64;
		ATTR_360 = 93;
		ATTR_361 = 18;
		ATTR_362 = 18;
		ATTR_363 = 65;
		ATTR_364 = 87;
		ATTR_365 = 84;
		ATTR_366 = 17;
		ATTR_367 = 56;
		ATTR_368 = 56;
		ATTR_369 = 8;
		ATTR_370 = 79;
		ATTR_371 = 16;
		ATTR_372 = 87;
		ATTR_373 = 98;
		ATTR_374 = 20;
		ATTR_375 = 2;
		ATTR_376 = 68;
		ATTR_377 = 1;
		ATTR_378 = 33;
		ATTR_379 = 5;
		ATTR_380 = 17;
		ATTR_381 = 49;
		ATTR_382 = 86;
		ATTR_383 = 64;
		ATTR_384 = 97;
		ATTR_385 = 106;
		ATTR_386 = 26;
		ATTR_387 = 9;
		ATTR_388 = 73;
		ATTR_389 = 17;
		ATTR_390 = 63;
		ATTR_391 = 16;
		ATTR_392 = 8;
		ATTR_393 = 10;
		ATTR_394 = 0;
		ATTR_395 = 6;
		ATTR_396 = 55;
		ATTR_397 = 58;
		ATTR_398 = 59;
		ATTR_399 = 71;
		ATTR_400 = 71;
		ATTR_401 = 12;
		ATTR_402 = 3;
		ATTR_403 = 12;
		ATTR_404 = 68;
		ATTR_405 = 60;
		ATTR_406 = 91;
		ATTR_407 = 3;
		ATTR_408 = 60;
		ATTR_409 = 45;
		ATTR_410 = 11;
		ATTR_411 = 77;
		ATTR_412 = 3;
		// At 123, this is the largest value assigned anywhere in the block. If any ATTR_ value
		// indexes an array, that array must have at least 124 elements for this one to stay in
		// bounds.
		ATTR_413 = 123;
		ATTR_414 = 2;
		ATTR_415 = 15;
		ATTR_416 = 97;
		ATTR_417 = 110;
		ATTR_418 = 69;
		ATTR_419 = 3;
		ATTR_420 = 0;
		ATTR_421 = 24;
		ATTR_422 = 10;
		ATTR_423 = 7;
		ATTR_424 = 1;
		ATTR_425 = 19;
		ATTR_426 = 3;
		ATTR_427 = 38;
		ATTR_428 = 0;
		ATTR_429 = 72;
		ATTR_430 = 18;
		ATTR_431 = 14;
		ATTR_432 = 8;
		ATTR_433 = 104;
		ATTR_434 = 15;
		ATTR_435 = 65;
		ATTR_436 = 88;
		ATTR_437 = 4;
		ATTR_438 = 18;
		ATTR_439 = 0;
		ATTR_440 = 13;
		ATTR_441 = 111;
		ATTR_442 = 7;
		ATTR_443 = 1;
		ATTR_444 = 32;
		ATTR_445 = 88;
		ATTR_446 = 104;
		ATTR_447 = 72;
		ATTR_448 = 0;
		ATTR_449 = 55;
		ATTR_450 = 15;
		ATTR_451 = 10;
		ATTR_452 = 22;
		ATTR_453 = 2;
		ATTR_454 = 6;
		ATTR_455 = 10;
		ATTR_456 = 1;
		ATTR_457 = 5;
		ATTR_458 = 83;
		ATTR_459 = 22;
		ATTR_460 = 100;
		ATTR_461 = 13;
		ATTR_462 = 102;
		ATTR_463 = 96;
		ATTR_464 = 51;
		ATTR_465 = 33;
		ATTR_466 = 3;
		ATTR_467 = 96;
		ATTR_468 = 69;
		ATTR_469 = 64;
		ATTR_470 = 7;
		ATTR_471 = 66;
		ATTR_472 = 0;
		ATTR_473 = 7;
		ATTR_474 = 52;
		ATTR_475 = 20;
		ATTR_476 = 1;
		ATTR_477 = 58;
		ATTR_478 = 12;
		ATTR_479 = 102;
		ATTR_480 = 0;
		ATTR_481 = 5;
		ATTR_482 = 6;
		ATTR_483 = 14;
		ATTR_484 = 34;
		ATTR_485 = 8;
		ATTR_486 = 99;
		ATTR_487 = 107;
		ATTR_488 = 6;
		ATTR_489 = 89;
		ATTR_490 = 0;
		ATTR_491 = 13;
		ATTR_492 = 6;
		ATTR_493 = 25;
		ATTR_494 = 107;
		ATTR_495 = 9;
		ATTR_496 = 15;
		ATTR_497 = 4;
		ATTR_498 = 118;
		ATTR_499 = 58;
		// This is the final assignment. After it the static block ends and the array initializers
		// run in order from ATTRS_1 to ATTRS_79.
		ATTR_500 = 44;
	}

	/**
	 * This array holds 29 ids at positions 0 to 28, in ascending order, and all in the upper band.
	 * The final modifier only fixes the reference: any code can still overwrite an element, and
	 * every reader shares the same array. A lookup that relies on sorted order, such as
	 * java.util.Arrays.binarySearch, needs that order kept when ids are added. Sums of two ids
	 * overflow int: 2130968693 + 2130969910 wraps to -33028693.
	 */
	public static final int[] ATTRS_1 = {2130968693, 2130968700, 2130968701, 2130968919, 2130968920, 2130968921, 2130968922,
			2130968923, 2130968924, 2130968964, 2130968983, 2130968984, 2130969021, 2130969132, 2130969139,
			2130969147, 2130969148, 2130969152, 2130969171, 2130969193, 2130969352, 2130969489, 2130969542,
			2130969549, 2130969550, 2130969764, 2130969768, 2130969897, 2130969910};
	/**
	 * This one-element array allows index 0 only; index 1 throws ArrayIndexOutOfBoundsException.
	 * Its only id, 16842931, is also the first element of ATTRS_43.
	 */
	public static final int[] ATTRS_2 = {16842931};
	/**
	 * This is a single id, 16843071. The same value appears inside ATTRS_20, ATTRS_21, ATTRS_24
	 * and ATTRS_25, but this array is a separate object from each of them.
	 */
	public static final int[] ATTRS_3 = {16843071};
	/**
	 * This array has length zero. A loop over it runs no times, and reading any index throws
	 * ArrayIndexOutOfBoundsException. ATTRS_35, ATTRS_36 and ATTRS_37 are also empty, but each is
	 * its own array object, because every array initializer creates a new array.
	 */
	public static final int[] ATTRS_4 = {};
	/**
	 * Six ascending ids. Five of them, 2130968693, 2130968700, 2130969132, 2130969768 and
	 * 2130969910, also occur in ATTRS_1, but at different positions. For example, 2130969132 sits
	 * at index 3 here and at index 13 in ATTRS_1.
	 */
	public static final int[] ATTRS_5 = {2130968693, 2130968700, 2130968854, 2130969132, 2130969768, 2130969910};
	/**
	 * Two ids, so only indices 0 and 1 are valid.
	 */
	public static final int[] ATTRS_6 = {2130969045, 2130969177};
	/**
	 * Eight ids at indices 0 to 7. The first is in the lower band and the remaining seven are in
	 * the upper band, still in ascending order.
	 */
	public static final int[] ATTRS_7 = {16842994, 2130968772, 2130968773, 2130969341, 2130969342, 2130969476, 2130969644,
			2130969659};
	/**
	 * Six lower-band ids. ATTRS_65 has exactly the same contents but is a distinct array: a write
	 * to one leaves the other unchanged, and == between them is false.
	 */
	public static final int[] ATTRS_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	/**
	 * Two ids. The second, 16843161, is also ATTRS_10's first element and ATTRS_66's only element.
	 */
	public static final int[] ATTRS_9 = {16842960, 16843161};
	/**
	 * Four lower-band ids, in ascending order; the last three, 16843849 to 16843851, are
	 * consecutive.
	 */
	public static final int[] ATTRS_10 = {16843161, 16843849, 16843850, 16843851};
	/**
	 * Four ids: one in the lower band followed by three in the upper band. The last two,
	 * 2130969895 and 2130969896, are consecutive.
	 */
	public static final int[] ATTRS_11 = {16843033, 2130969677, 2130969895, 2130969896};
	/**
	 * Four ids in ascending order. The last three, 2130969890 to 2130969892, are consecutive, so
	 * position i for i from 1 to 3 holds 2130969889 + i.
	 */
	public static final int[] ATTRS_12 = {16843074, 2130969890, 2130969891, 2130969892};
	/**
	 * Seven lower-band ids. The first, 16842804, is also the first element of ATTRS_14.
	 */
	public static final int[] ATTRS_13 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
	/**
	 * This array holds 22 ids, indices 0 to 21. Its last four, 2130969109, 2130969119, 2130969811
	 * and 2130969866, are also the last four of ATTRS_69. There they sit at indices 12 to 15
	 * instead of 18 to 21, so positions are not interchangeable between the two arrays.
	 */
	public static final int[] ATTRS_14 = {16842804, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968999,
			2130969000, 2130969001, 2130969002, 2130969004, 2130969005, 2130969006, 2130969007, 2130969026,
			2130969076, 2130969109, 2130969119, 2130969243, 2130969334, 2130969811, 2130969866};
	/**
	 * The longest array here, with 127 ids at indices 0 to 126: two lower-band ids followed by 125
	 * upper-band ids. Every ATTR_ value, at most 123, fits within its bounds.
	 */
	public static final int[] ATTRS_15 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582,
			2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
			2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
			2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
			2130968608, 2130968609, 2130968610, 2130968614, 2130968659, 2130968660, 2130968661, 2130968662,
			2130968683, 2130968746, 2130968765, 2130968766, 2130968767, 2130968768, 2130968769, 2130968775,
			2130968776, 2130968802, 2130968812, 2130968869, 2130968870, 2130968871, 2130968873, 2130968874,
			2130968875, 2130968876, 2130968893, 2130968895, 2130968906, 2130968934, 2130968980, 2130968981,
			2130968982, 2130968989, 2130968994, 2130969011, 2130969012, 2130969015, 2130969016, 2130969017,
			2130969147, 2130969165, 2130969337, 2130969338, 2130969339, 2130969340, 2130969343, 2130969344,
			2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969516,
			2130969517, 2130969518, 2130969541, 2130969543, 2130969557, 2130969559, 2130969560, 2130969561,
			2130969621, 2130969622, 2130969623, 2130969624, 2130969669, 2130969670, 2130969776, 2130969834,
			2130969836, 2130969837, 2130969838, 2130969840, 2130969841, 2130969842, 2130969843, 2130969854,
			2130969855, 2130969948, 2130969949, 2130969951, 2130969952, 2130969989, 2130970003, 2130970004,
			2130970005, 2130970006, 2130970007, 2130970008, 2130970009, 2130970010, 2130970011, 2130970012};
	/**
	 * A single upper-band id, so only index 0 is valid.
	 */
	public static final int[] ATTRS_16 = {2130968665};
	/**
	 * Ten consecutive ids from 2130968787 to 2130968796, so position i holds 2130968787 + i. For
	 * example, index 4 holds 2130968791. Inserting or removing one id would shift every later
	 * position.
	 */
	public static final int[] ATTRS_17 = {2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793,
			2130968794, 2130968795, 2130968796};
	/**
	 * Five ids: three lower-band, then two upper-band. The first, 16843173, is also the first
	 * element of ATTRS_31.
	 */
	public static final int[] ATTRS_18 = {16843173, 16843551, 16844359, 2130968667, 2130969239};
	/**
	 * Four ids. The last two, 2130968777 and 2130968778, are consecutive.
	 */
	public static final int[] ATTRS_19 = {16843015, 2130968770, 2130968777, 2130968778};
	/**
	 * This array starts with the same 13 ids as ATTRS_24 and ATTRS_25, from 16842948 to 16843072.
	 * At index 13 it holds 16843551, while ATTRS_25 holds 16843189. An index that is right for one
	 * of these arrays therefore picks a different id in another.
	 */
	public static final int[] ATTRS_20 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
			16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968671, 2130968672,
			2130968728, 2130968729, 2130968730, 2130968798, 2130968914, 2130968915, 2130968998, 2130969089,
			2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097,
			2130969098, 2130969099, 2130969100, 2130969101, 2130969103, 2130969104, 2130969105, 2130969106,
			2130969107, 2130969127, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260,
			2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268,
			2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
			2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
			2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
			2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
			2130969302, 2130969303, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
			2130969313, 2130969316, 2130969329, 2130969470, 2130969471, 2130969524, 2130969531, 2130969539,
			2130969551, 2130969552, 2130969553, 2130969969, 2130969971, 2130969973, 2130969994};
	/**
	 * This array differs from ATTRS_20 from its second element: index 1 here holds 16842965, where
	 * ATTRS_20 holds 16842960. The long upper-band run from 2130969255 onward is shared in
	 * content, but it sits at other offsets.
	 */
	public static final int[] ATTRS_21 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
			16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
			16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968728, 2130968729, 2130968730,
			2130968798, 2130968836, 2130968837, 2130968838, 2130968839, 2130968840, 2130968911, 2130968914,
			2130968915, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095,
			2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969103, 2130969104,
			2130969105, 2130969106, 2130969107, 2130969127, 2130969246, 2130969255, 2130969256, 2130969257,
			2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265,
			2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273,
			2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
			2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
			2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297,
			2130969298, 2130969299, 2130969300, 2130969302, 2130969303, 2130969307, 2130969308, 2130969309,
			2130969310, 2130969311, 2130969312, 2130969313, 2130969316, 2130969321, 2130969329};
	/**
	 * Four consecutive upper-band ids, 2130969562 to 2130969565, at indices 0 to 3.
	 */
	public static final int[] ATTRS_22 = {2130969562, 2130969563, 2130969564, 2130969565};
	/**
	 * Two upper-band ids, so only indices 0 and 1 are valid.
	 */
	public static final int[] ATTRS_23 = {2130968917, 2130969535};
	/**
	 * This array matches ATTRS_20 through 2130968914, but it has no 2130968915. Every later shared
	 * id therefore sits one index earlier than in ATTRS_20. For example, 2130968998 is at index 34
	 * here and at index 35 there.
	 */
	public static final int[] ATTRS_24 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
			16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555,
			16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968671,
			2130968672, 2130968728, 2130968729, 2130968730, 2130968798, 2130968914, 2130968998, 2130969089,
			2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097,
			2130969098, 2130969099, 2130969100, 2130969101, 2130969103, 2130969104, 2130969105, 2130969106,
			2130969107, 2130969127, 2130969255, 2130969256, 2130969257, 2130969261, 2130969265, 2130969266,
			2130969267, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276,
			2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969284, 2130969289, 2130969290,
			2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
			2130969302, 2130969303, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312,
			2130969313, 2130969316, 2130969329, 2130969470, 2130969471, 2130969472, 2130969524, 2130969531,
			2130969539, 2130969551, 2130969552, 2130969553, 2130969969, 2130969971, 2130969973, 2130969994};
	/**
	 * This array inserts 16843189 and 16843190 after the first 13 ids shared with ATTRS_20. Every
	 * id that follows is shifted at least two positions from its place in that array.
	 */
	public static final int[] ATTRS_25 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
			16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
			2130968671, 2130968672, 2130968728, 2130968729, 2130968730, 2130968798, 2130968910, 2130968914,
			2130968915, 2130968979, 2130968998, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093,
			2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101,
			2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969127, 2130969255, 2130969256,
			2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264,
			2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272,
			2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281,
			2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289,
			2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969297, 2130969298,
			2130969299, 2130969300, 2130969302, 2130969303, 2130969307, 2130969308, 2130969309, 2130969310,
			2130969311, 2130969312, 2130969313, 2130969316, 2130969329, 2130969470, 2130969471, 2130969524,
			2130969531, 2130969539, 2130969553, 2130969971, 2130969973};
	/**
	 * Eleven ids. The ids 2130968958 to 2130968963 run consecutively, 2130968964 is absent, and
	 * 2130968965 to 2130968967 follow. Position arithmetic across that gap is off by one.
	 */
	public static final int[] ATTRS_26 = {2130968681, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963,
			2130968965, 2130968966, 2130968967, 2130969430};
	/**
	 * Eight upper-band ids at indices 0 to 7, in ascending order.
	 */
	public static final int[] ATTRS_27 = {2130968678, 2130968679, 2130968712, 2130968868, 2130969003, 2130969124, 2130969668,
			2130969878};
	/**
	 * Seven consecutive ids, 2130969110 to 2130969116, so index i holds 2130969110 + i. Index 6
	 * holds the last one, 2130969116.
	 */
	public static final int[] ATTRS_28 = {2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116};
	/**
	 * Ten ids: five lower-band, then five upper-band. Within the lower band, 16844082 and 16844083
	 * are consecutive, as are 16844143 and 16844144.
	 */
	public static final int[] ATTRS_29 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969108, 2130969118,
			2130969119, 2130969120, 2130969978};
	/**
	 * Twelve lower-band ids. The last four, 16844048 to 16844051, are consecutive.
	 */
	public static final int[] ATTRS_30 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
			16844048, 16844049, 16844050, 16844051};
	/**
	 * Two lower-band ids. The first also begins ATTRS_18, but in a separate array.
	 */
	public static final int[] ATTRS_31 = {16843173, 16844052};
	/**
	 * Fourteen upper-band ids. Among them, 2130969166 to 2130969169 run consecutively at indices 5
	 * to 8.
	 */
	public static final int[] ATTRS_32 = {2130968669, 2130968742, 2130968763, 2130968933, 2130968955, 2130969166, 2130969167,
			2130969168, 2130969169, 2130969507, 2130969588, 2130969590, 2130969591, 2130969996};
	/**
	 * Nineteen ids. The ten lower-band ids from 16843551 to 16843560 fill indices 0 to 9. Every
	 * element of ATTRS_72 also appears here, so ATTRS_72 holds a subset of these ids.
	 */
	public static final int[] ATTRS_33 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
			16843559, 16843560, 16843770, 16843840, 2130968957, 2130969123, 2130969470, 2130969472, 2130969969,
			2130969971, 2130969973};
	/**
	 * Twenty-one ids. The first 16 match ATTRS_39 position for position. Only the last five
	 * differ: here they are 2130969998 to 2130970002, and there they are 2130969997 to 2130970001.
	 */
	public static final int[] ATTRS_34 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
			16843770, 16843840, 2130968957, 2130969123, 2130969470, 2130969472, 2130969971, 2130969973, 2130969998,
			2130969999, 2130970000, 2130970001, 2130970002};
	/**
	 * This array is empty, like ATTRS_4. Reading index 0 throws, and its length of 0 makes any
	 * loop over it a no-op.
	 */
	public static final int[] ATTRS_35 = {};
	/**
	 * This array is also empty. Its contents match ATTRS_35, but it is a distinct object.
	 */
	public static final int[] ATTRS_36 = {};
	/**
	 * This is the fourth empty array. The same length-zero rules apply.
	 */
	public static final int[] ATTRS_37 = {};
	/**
	 * Twelve upper-band ids. The ids 2130969526 to 2130969529 run consecutively at indices 6 to 9.
	 */
	public static final int[] ATTRS_38 = {2130968957, 2130968998, 2130969123, 2130969214, 2130969472, 2130969524, 2130969526,
			2130969527, 2130969528, 2130969529, 2130969662, 2130969971};
	/**
	 * This array shares its first 16 ids with ATTRS_34. Its tail starts one lower, at 2130969997,
	 * so index 16 holds 2130969997 here and 2130969998 there.
	 */
	public static final int[] ATTRS_39 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
			16843770, 16843840, 2130968957, 2130969123, 2130969470, 2130969472, 2130969971, 2130969973, 2130969997,
			2130969998, 2130969999, 2130970000, 2130970001};
	/**
	 * Thirteen upper-band ids. Two runs are consecutive: 2130969975 to 2130969977, and 2130969991
	 * to 2130969993.
	 */
	public static final int[] ATTRS_40 = {2130969123, 2130969472, 2130969473, 2130969474, 2130969497, 2130969499, 2130969500,
			2130969975, 2130969976, 2130969977, 2130969991, 2130969992, 2130969993};
	/**
	 * This array begins like ATTRS_20 but skips 16842960 and 16842972. Index 1 therefore holds
	 * 16842996, where ATTRS_20 holds 16842960.
	 */
	public static final int[] ATTRS_41 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
			16843702, 2130968728, 2130968729, 2130968730, 2130968798, 2130968914, 2130968915, 2130969127,
			2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262,
			2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270,
			2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278,
			2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286,
			2130969287, 2130969288, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
			2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969302, 2130969303, 2130969307,
			2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969316, 2130969329,
			2130969414, 2130969419, 2130969436, 2130969440};
	/**
	 * Nine ids, with 16843046 to 16843048 consecutive at indices 2 to 4.
	 */
	public static final int[] ATTRS_42 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968984, 2130968992, 2130969427,
			2130969640};
	/**
	 * Four lower-band ids. Index 0 holds 16842931, the same id that ATTRS_2 holds alone.
	 */
	public static final int[] ATTRS_43 = {16842931, 16842996, 16842997, 16843137};
	/**
	 * Two consecutive lower-band ids, 16843436 and 16843437.
	 */
	public static final int[] ATTRS_44 = {16843436, 16843437};
	/**
	 * Six lower-band ids. 16843232 is absent from ATTRS_46, so this is not a subset of that array.
	 */
	public static final int[] ATTRS_45 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
	/**
	 * Twenty-three ids. Of these, 16843233 to 16843237 form a consecutive run.
	 */
	public static final int[] ATTRS_46 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
			16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968668,
			2130968918, 2130969158, 2130969159, 2130969496, 2130969635, 2130969954};
	/**
	 * Nine ids. The six ids 16843052 to 16843057 are consecutive at indices 1 to 6.
	 */
	public static final int[] ATTRS_47 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969547,
			2130969758};
	/**
	 * Six consecutive ids, 2130969441 to 2130969446, so index i holds 2130969441 + i.
	 */
	public static final int[] ATTRS_48 = {2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446};
	/**
	 * Ten upper-band ids, in ascending order. 2130969551 to 2130969553 are consecutive.
	 */
	public static final int[] ATTRS_49 = {2130968671, 2130968672, 2130968998, 2130969469, 2130969471, 2130969524, 2130969551,
			2130969552, 2130969553, 2130969971};
	/**
	 * Eight consecutive ids, 2130969459 to 2130969466. Index 7 holds the last one.
	 */
	public static final int[] ATTRS_50 = {2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465,
			2130969466};
	/**
	 * Two upper-band ids, so only indices 0 and 1 are valid.
	 */
	public static final int[] ATTRS_51 = {2130969498, 2130969501};
	/**
	 * Twenty-five ids at indices 0 to 24. The first four, 16842901 to 16842904, are consecutive,
	 * as are 2130969849 to 2130969853.
	 */
	public static final int[] ATTRS_52 = {16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085,
			2130968743, 2130968744, 2130969609, 2130969849, 2130969850, 2130969851, 2130969852, 2130969853,
			2130969867, 2130969868, 2130969869, 2130969870, 2130969872, 2130969873, 2130969874, 2130969875};
	/**
	 * Six upper-band ids, in ascending order.
	 */
	public static final int[] ATTRS_53 = {2130968676, 2130968956, 2130969246, 2130969447, 2130969470, 2130969642};
	/**
	 * Two upper-band ids.
	 */
	public static final int[] ATTRS_54 = {2130968972, 2130969247};
	/**
	 * Three consecutive ids, 2130969808 to 2130969810.
	 */
	public static final int[] ATTRS_55 = {2130969808, 2130969809, 2130969810};
	/**
	 * Two upper-band ids, at indices 0 and 1.
	 */
	public static final int[] ATTRS_56 = {2130968842, 2130969807};
	/**
	 * Nineteen upper-band ids. The ids 2130969672 to 2130969676 are consecutive at indices 11 to
	 * 15.
	 */
	public static final int[] ATTRS_57 = {2130968682, 2130968995, 2130968996, 2130968997, 2130969332, 2130969410, 2130969418,
			2130969475, 2130969492, 2130969503, 2130969587, 2130969672, 2130969673, 2130969674, 2130969675,
			2130969676, 2130969956, 2130969957, 2130969958};
	/**
	 * Three ids: two lower-band, then one upper-band.
	 */
	public static final int[] ATTRS_58 = {16843126, 16843465, 2130969506};
	/**
	 * A single id, so only index 0 is valid.
	 */
	public static final int[] ATTRS_59 = {2130969747};
	/**
	 * Five ids, each of which also occurs somewhere in ATTRS_20, though at different positions.
	 */
	public static final int[] ATTRS_60 = {16842972, 16843551, 2130969289, 2130969470, 2130969994};
	/**
	 * Two upper-band ids.
	 */
	public static final int[] ATTRS_61 = {2130969508, 2130969514};
	/**
	 * Seventeen ids. The first four are lower-band and the rest are upper-band, in ascending
	 * order.
	 */
	public static final int[] ATTRS_62 = {16842970, 16843039, 16843296, 16843364, 2130968847, 2130968909, 2130968973,
			2130969126, 2130969160, 2130969245, 2130969554, 2130969555, 2130969619, 2130969620, 2130969763,
			2130969772, 2130969995};
	/**
	 * Five ids. The last, 2130969542, also appears in ATTRS_1 and ATTRS_71.
	 */
	public static final int[] ATTRS_63 = {16842930, 16843126, 16843131, 16843362, 2130969542};
	/**
	 * Two ids. The second, 2130968916, is also the first element of ATTRS_74.
	 */
	public static final int[] ATTRS_64 = {16842960, 2130968916};
	/**
	 * Same contents as ATTRS_8, in the same order, but a separate array. Both must be edited if
	 * their ids are meant to stay equal.
	 */
	public static final int[] ATTRS_65 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	/**
	 * A single id, equal to ATTRS_9's second element and ATTRS_10's first.
	 */
	public static final int[] ATTRS_66 = {16843161};
	/**
	 * A single upper-band id, so only index 0 is valid.
	 */
	public static final int[] ATTRS_67 = {2130968974};
	/**
	 * Fourteen ids: three lower-band, then eleven upper-band. The ids 2130969884 to 2130969886 are
	 * consecutive.
	 */
	public static final int[] ATTRS_68 = {16843044, 16843045, 16843074, 2130969643, 2130969671, 2130969774, 2130969775, 2130969777,
			2130969884, 2130969885, 2130969886, 2130969960, 2130969967, 2130969968};
	/**
	 * Sixteen ids. The last four match the tail of ATTRS_14 in the same order.
	 */
	public static final int[] ATTRS_69 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
			16843107, 16843108, 16843692, 16844165, 2130969109, 2130969119, 2130969811, 2130969866};
	/**
	 * Fourteen ids. The first three, 16842901 to 16842903, match the start of ATTRS_69 and
	 * ATTRS_52. After that the arrays diverge, so index 3 differs between them.
	 */
	public static final int[] ATTRS_70 = {16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108,
			16843692, 2130968743, 2130968744, 2130969857, 2130969867, 2130969868};
	/**
	 * Thirty ids at indices 0 to 29. The ids 2130968919 to 2130968924 are consecutive here, and
	 * the same run also appears in ATTRS_1.
	 */
	public static final int[] ATTRS_71 = {16842927, 16843072, 2130968771, 2130968857, 2130968858, 2130968919, 2130968920,
			2130968921, 2130968922, 2130968923, 2130968924, 2130969352, 2130969354, 2130969412, 2130969428,
			2130969486, 2130969487, 2130969542, 2130969764, 2130969766, 2130969767, 2130969897, 2130969901,
			2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969908, 2130969909};
	/**
	 * Twelve ids, every one of them also present in ATTRS_33. It starts at 16843552 rather than
	 * 16843551, so each shared id sits one index earlier than in ATTRS_33.
	 */
	public static final int[] ATTRS_72 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130969969};
	/**
	 * Eleven ids. Eight of them, 16842960, 2130969013, 2130969467, 2130969524, 2130969970 and
	 * others, also appear in ATTRS_78.
	 */
	public static final int[] ATTRS_73 = {16842960, 2130968690, 2130968912, 2130968913, 2130969013, 2130969247, 2130969467,
			2130969524, 2130969741, 2130969970, 2130969972};
	/**
	 * Five ids. The last four, 2130969567 to 2130969570, are consecutive.
	 */
	public static final int[] ATTRS_74 = {2130968916, 2130969567, 2130969568, 2130969569, 2130969570};
	/**
	 * Five ids. The first is 16842752, the smallest lower-band value in any array here.
	 */
	public static final int[] ATTRS_75 = {16842752, 16842970, 2130969510, 2130969513, 2130969876};
	/**
	 * Three ids. The last two, 2130968702 and 2130968703, are consecutive.
	 */
	public static final int[] ATTRS_76 = {16842964, 2130968702, 2130968703};
	/**
	 * Three lower-band ids. The last two, 16842994 and 16842995, are consecutive.
	 */
	public static final int[] ATTRS_77 = {16842960, 16842994, 16842995};
	/**
	 * Fifteen ids. Index 1 holds 2130968576, the smallest upper-band value in any array here, and
	 * index 2 holds the next id, 2130968577.
	 */
	public static final int[] ATTRS_78 = {16842960, 2130968576, 2130968577, 2130968841, 2130969013, 2130969161, 2130969162,
			2130969467, 2130969472, 2130969502, 2130969524, 2130969627, 2130969970, 2130969980, 2130969990};
	/**
	 * A single id, 2130968911, which also occurs in ATTRS_21. This is the last initializer to run
	 * during class initialisation.
	 */
	public static final int[] ATTRS_79 = {2130968911};
}
