/*
 * Turns a device model string into the mipmap resource id of its product picture. The string
 * passes three rule sets in order: a numeric switch for strings starting with DBP, then an else-if
 * chain of prefixes, then a run of exact case-insensitive matches. Each later set that matches
 * overwrites the earlier result, so the last matching rule wins. When none match, the id for
 * dbp1333b is returned, so the method never returns -1.
 */
package com.ralterix.thermometer.AnewActivity.old;

import com.ralterix.thermometer.R;

public class DeviceImageUtils {
    /**
     * sn must not be null: inside the try the resulting NullPointerException is swallowed, but the
     * first startsWith after the try throws it to the caller. Any other string, including an empty
     * one, yields an image id.
     */
    public static int getDeviceImageRes(String sn) {
        // -1 marks that no rule has matched yet; the check at the end replaces it with the default
        // picture.
        int result = -1;

        // Strings shorter than five characters make substring throw, and non-digits in the slice
        // make parseInt throw; both are caught and leave result at -1, so the later rules still
        // run.
        try {
            if (sn.startsWith("DBP")) {
                // Takes the four characters just before the last one. For DBP-1333b (length 9)
                // that is substring(4, 8) = 1333; for DBP1209B (length 8) it is substring(3, 7) =
                // 1209. A model such as DBP-62A1B gives 62A1, which parseInt rejects.
                int index = Integer.parseInt(sn.substring(sn.length() - 5, sn.length() - 1));
                // Numbers not listed leave result unchanged. Every number here also appears in the
                // prefix chain below with the same image, so the switch decides the result only
                // for strings that the chain and the exact matches skip, such as DBP1209B without
                // a hyphen.
                switch (index) {
                    case 1209:
                        result = R.mipmap.dbp1209;
                        break;
                    case 1231:
                        result = R.mipmap.dbp1231;
                        break;
                    case 1257:
                        result = R.mipmap.dbp1257b;
                        break;
                    case 1305:
                        result = R.mipmap.dbp1305b;
                        break;
                    case 1307:
                        result = R.mipmap.dbp1307b;
                        break;
                    case 1314:
                        result = R.mipmap.dbp1314;
                        break;
                    case 1332:
                        result = R.mipmap.dbp13332b;
                        break;
                    case 1333:
                        result = R.mipmap.dbp1333b;
                        break;
                    case 1334:
                        result = R.mipmap.dbp1334;
                        break;
                    case 1358:
                        result = R.mipmap.dbp1358b;
                        break;
                    case 1359:
                        result = R.mipmap.dbp1359b;
                        break;
                    case 1319:
                        result = R.mipmap.dbp1319b;
                        break;
                }
            }

        } catch (Exception ignored) {
        }

        // Only the first matching prefix in this else-if chain applies, and it overwrites any
        // value from the switch; a string matching none keeps the switch result. Order matters
        // where prefixes overlap: the specific DBP-6294B branch is tested before the general DBP-6
        // ... 94 rule further down.
        if (sn.startsWith("DBP-6273")) {
            result = R.mipmap.ecg_dbp_6273b;
        } else if (sn.startsWith("DBP-6275")) {
            result = R.mipmap.ecg_dbp_6275b;
        } else if (sn.startsWith("DBP-6277")) {
            result = R.mipmap.ecg_dbp_6277b;
        } else if (sn.startsWith("DBP-6279")) {
            result = R.mipmap.ecg_dbp_6279b;
        } else if (sn.startsWith("DBP-6673")) {
            result = R.mipmap.ecg_dbp_6673b;
        } else if (sn.startsWith("DBP-6675")) {
            result = R.mipmap.ecg_dbp_6675b;
        } else if (sn.startsWith("DBP-6677")) {
            result = R.mipmap.ecg_dbp_6677b;
        } else if (sn.startsWith("DBP-6679")) {
            result = R.mipmap.ecg_dbp_6679b;
        } else if (sn.startsWith("DBP-8276")) {
            result = R.mipmap.ecg_dbp_8276b;
        } else if (sn.startsWith("DBP-8278")) {
            result = R.mipmap.ecg_dbp_8278b;
        } else if (sn.startsWith("DBP-6281")) {
            result = R.mipmap.ecg_dbp_6281b;
        } else if (sn.startsWith("DBP-6282")) {
            result = R.mipmap.ecg_dbp_6282b;
        } else if (sn.startsWith("DBP-6285")) {
            result = R.mipmap.ecg_dbp_6285b;
        } else if (sn.startsWith("DBP-6286")) {
            result = R.mipmap.ecg_dbp_6286b;
        } else if (sn.startsWith("DBP-8189")) {
            result = R.mipmap.ecg_dbp_8189b;
        } else if (sn.startsWith("DBP-8288")) {
            result = R.mipmap.ecg_dbp_8288b;
        } else if (sn.startsWith("DBP-1209")) {
            result = R.mipmap.dbp1209;
        }else if (sn.startsWith("DBP-1231")) {
            result = R.mipmap.dbp1231;
        }else if (sn.startsWith("DBP-1257")) {
            result = R.mipmap.dbp1257b;
        } else if (sn.startsWith("DBP-1305")) {
            result = R.mipmap.dbp1305b;
        } else if (sn.startsWith("DBP-1307")) {
            result = R.mipmap.dbp1307b;
        } else if (sn.startsWith("DBP-1314")) {
            result = R.mipmap.dbp1314;
        } else if (sn.startsWith("DBP-1318")) {
            result = R.mipmap.dbp1318b;
        } else if (sn.startsWith("DBP-1319")) {
            result = R.mipmap.dbp1319b;
        } else if (sn.startsWith("DBP-1332")) {
            result = R.mipmap.dbp13332b;
        } else if (sn.startsWith("DBP-1333")) {
            result = R.mipmap.dbp1333b;
        } else if (sn.startsWith("DBP-1334")) {
            result = R.mipmap.dbp1334;
        } else if (sn.startsWith("DBP-1358")) {
            result = R.mipmap.dbp1358b;
        } else if (sn.startsWith("DBP-1359")) {
            result = R.mipmap.dbp1359b;
        } else if (sn.startsWith("DBP-62A1B")) {
            result = R.mipmap.dbp62a1b;
        } else if (sn.startsWith("DBP-62A2B")) {
            result = R.mipmap.dbp62a2b;
        } else if (sn.startsWith("DBP-62A3B")) {
            result = R.mipmap.dbp62a3b;
        } else if (sn.startsWith("DBP-62A4B")) {
            result = R.mipmap.dbp62a4b;
        } else if (sn.startsWith("DBP-82A5B")) {
            result = R.mipmap.dbp82a5b;
        } else if (sn.startsWith("DBP-82A6B")) {
            result = R.mipmap.dbp82a6b;
        } else if (sn.startsWith("DBP-6293B") || sn.startsWith("DBP-6293L")) {
            result = R.mipmap.dbp6293b;
        } else if (sn.startsWith("DBP-6294B")) {
            result = R.mipmap.dbp6294b;
        } else if (sn.startsWith("DBP-6295B")) {
            result = R.mipmap.dbp6295b;
        } else if (sn.startsWith("DBP-6296B")) {
            result = R.mipmap.dbp6296b;
        } else if (sn.startsWith("DBP-8297B")) {
            result = R.mipmap.dbp8297b;
        } else if (sn.startsWith("DBP-8298B")) {
            result = R.mipmap.dbp8298b;
        } else if (sn.startsWith("DBP-8299B")) {
            result = R.mipmap.dbp8299b;
        } else if (sn.startsWith("DBP-6") && sn.substring(0, sn.length() - 1).endsWith("94")) {
            result = R.mipmap.dbp6x94;
        } else if (sn.startsWith("DBP-6") && sn.substring(0, sn.length() - 1).endsWith("95")) {
            result = R.mipmap.dbp6x95;
        } else if (sn.startsWith("DBP-6") && sn.substring(0, sn.length() - 1).endsWith("96")) {
            result = R.mipmap.dbp6x96;
        } else if (sn.startsWith("DBP-6") && sn.substring(0, sn.length() - 1).endsWith("97")) {
            result = R.mipmap.dbp6x97;
        } else if (sn.startsWith("DBP-6") && sn.substring(0, sn.length() - 1).endsWith("98")) {
            result = R.mipmap.dbp6x98;
        } else if (sn.startsWith("DBP-6") && sn.substring(0, sn.length() - 1).endsWith("99")) {
            result = R.mipmap.dbp6x99;
        }

        // Exact whole-string matches that ignore case, so DBP-1333B and dbp-1333b both match here.
        // These are separate ifs, not an else-if chain, but their strings all differ, so at most
        // one fires. Because they run last, any hit replaces what the switch or the prefix chain
        // chose. For DBP-1318b the chain sets dbp1318b, and this block then changes it to
        // zz_1318b_zh.
        if (sn.equalsIgnoreCase("DBP-092B")) {
            result = R.mipmap.zz_092b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-1231b")) {
            result = R.mipmap.zz_1231b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-1257b")) {
            result = R.mipmap.zz_1257b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-1305b")) {
            result = R.mipmap.zz_1305b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-1307b")) {
            result = R.mipmap.zz_1307b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-1315b")) {
            result = R.mipmap.zz_1315b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-1315l")) {
            result = R.mipmap.zz_1315l_zh;
        }
        if (sn.equalsIgnoreCase("DBP-1318b")) {
            result = R.mipmap.zz_1318b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-1319b")) {
            result = R.mipmap.zz_1319b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-1319l")) {
            result = R.mipmap.zz_1319l_zh;
        }
        // Both the b and l variants of 1332 map to the same zz_1332l_zh image.
        if (sn.equalsIgnoreCase("DBP-1332b")) {
            result = R.mipmap.zz_1332l_zh;
        }
        if (sn.equalsIgnoreCase("DBP-1332l")) {
            result = R.mipmap.zz_1332l_zh;
        }
        if (sn.equalsIgnoreCase("DBP-1333b")) {
            result = R.mipmap.zz_1333b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-1333l")) {
            result = R.mipmap.zz_1333l_zh;
        }
        if (sn.equalsIgnoreCase("DBP-1358b")) {
            result = R.mipmap.zz_1358b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-1359b")) {
            result = R.mipmap.zz_1359b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-2208b")) {
            result = R.mipmap.zz_2208b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-2208l")) {
            result = R.mipmap.zz_2208l_zh;
        }
        if (sn.equalsIgnoreCase("DBP-2220b")) {
            result = R.mipmap.zz_2220b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-2220l")) {
            result = R.mipmap.zz_2220l_zh;
        }
        if (sn.equalsIgnoreCase("DBP-2242b")) {
            result = R.mipmap.zz_2242b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-2242l")) {
            result = R.mipmap.zz_2242l_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6273b")) {
            result = R.mipmap.zz_6273b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6273bc")) {
            result = R.mipmap.zz_6273bc_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6275b")) {
            result = R.mipmap.zz_6275b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6275bc")) {
            result = R.mipmap.zz_6275bc_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6275l")) {
            result = R.mipmap.zz_6275l_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6275lc")) {
            result = R.mipmap.zz_6275lc_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6277b")) {
            result = R.mipmap.zz_6277b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6277bc")) {
            result = R.mipmap.zz_6277bc_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6279b")) {
            result = R.mipmap.zz_6279b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6279bc")) {
            result = R.mipmap.zz_6279bc_zh;
        }
        // From here the 6279 l variants and all the 6281 and 6282 variants use one of two
        // pictures, zz_6282vc_zh or zz_6282v_zh.
        if (sn.equalsIgnoreCase("DBP-6279l")) {
            result = R.mipmap.zz_6282vc_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6279lc")) {
            result = R.mipmap.zz_6282vc_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6281b")) {
            result = R.mipmap.zz_6282vc_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6281bc")) {
            result = R.mipmap.zz_6282vc_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6281l")) {
            result = R.mipmap.zz_6282vc_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6281lc")) {
            result = R.mipmap.zz_6282v_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6281v")) {
            result = R.mipmap.zz_6282v_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6281vc")) {
            result = R.mipmap.zz_6282v_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6282b")) {
            result = R.mipmap.zz_6282vc_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6282bc")) {
            result = R.mipmap.zz_6282vc_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6282l")) {
            result = R.mipmap.zz_6282vc_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6282lc")) {
            result = R.mipmap.zz_6282vc_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6282v")) {
            result = R.mipmap.zz_6282v_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6282vc")) {
            result = R.mipmap.zz_6282vc_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6285b")) {
            result = R.mipmap.zz_6285b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6285bc")) {
            result = R.mipmap.zz_6285bc_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6285l")) {
            result = R.mipmap.zz_6285l_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6285lc")) {
            result = R.mipmap.zz_6285lc_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6285v")) {
            result = R.mipmap.zz_6285v_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6285vc")) {
            result = R.mipmap.zz_6285vc_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6292b")) {
            result = R.mipmap.zz_6292b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6293b")) {
            result = R.mipmap.zz_6293b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6293l")) {
            result = R.mipmap.zz_6293l_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6294b")) {
            result = R.mipmap.zz_6294b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6295b")) {
            result = R.mipmap.zz_6295b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-6296b")) {
            result = R.mipmap.zz_6296b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-62a1b")) {
            result = R.mipmap.zz_62a1b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-62a2b")) {
            result = R.mipmap.zz_62a2b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-62a3b")) {
            result = R.mipmap.zz_62a3b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-62a4b")) {
            result = R.mipmap.zz_62a4b_zh;
        }
        // DBP-8276h reaches this block after the chain has already picked ecg_dbp_8276b through
        // the DBP-8276 prefix; this match replaces it.
        if (sn.equalsIgnoreCase("DBP-8276h")) {
            result = R.mipmap.zz_8276h_zh;
        }
        if (sn.equalsIgnoreCase("DBP-8278b")) {
            result = R.mipmap.zz_8278b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-8288b")) {
            result = R.mipmap.zz_8288b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-8297b")) {
            result = R.mipmap.zz_8297b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-8298b")) {
            result = R.mipmap.zz_8298b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-8299b")) {
            result = R.mipmap.zz_8299b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-82a5b")) {
            result = R.mipmap.zz_82a5b_zh;
        }
        if (sn.equalsIgnoreCase("DBP-82a6b")) {
            result = R.mipmap.zz_82a6b_zh;
        }

        // Any unmatched string, such as DBP-9999 or an empty string, falls back to dbp1333b.
        if (result != -1) {
            return result;
        } else {
            return R.mipmap.dbp1333b;
        }
    }

}
