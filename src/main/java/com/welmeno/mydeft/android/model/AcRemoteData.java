/*
 * Holds fixed code strings for three air-conditioner variants, grouped by nested class, with
 * entries for power, each temperature setpoint and swing or mode settings. Every field is public,
 * static and not final, so callers read them directly and could also reassign them for the whole
 * process. The strings are opaque and must be copied character for character; nothing here parses
 * or checks them.
 */
package com.welmeno.mydeft.android.model;

public class AcRemoteData {

    // Koreo Body
    public static class Koreo {
        /**
         * Holds the same string as tempIncrease16, so selecting power-on and selecting 16 yield
         * the identical value.
         */
        public static String powerOn = "2360900459000000A4F";
        public static String powerOff = "2360900458000000A4F";


        /**
         * One field per whole degree from 16 to 30; a caller picks the field by setpoint, and
         * there is no entry outside that range.
         */
        public static String tempIncrease16 = "2360900459000000A4F";
        public static String tempIncrease17 = "2360900459080000A4F";
        public static String tempIncrease18 = "2360900459040000A4F";
        public static String tempIncrease19 = "23609004590C0000A4F";
        public static String tempIncrease20 = "2360900459020000A4F";
        public static String tempIncrease21 = "23609004590A0000A4F";
        public static String tempIncrease22 = "2360900459060000A4F";
        public static String tempIncrease23 = "23609004590E0000A4F";
        public static String tempIncrease24 = "2360900459010000A4F";
        public static String tempIncrease25 = "2360900459090000A4F";
        public static String tempIncrease26 = "2360900459050000A4F";
        public static String tempIncrease27 = "23609004590D0000A4F";
        public static String tempIncrease28 = "2360900459030000A4F";
        public static String tempIncrease29 = "23609004590B0000A4F";
        public static String tempIncrease30 = "2360900459070000A4F";


        // Swing Mode
        public static String swingOn = "23609004592D0000A4F";
        /**
         * Identical to tempIncrease27, so the two cannot be told apart by value.
         */
        public static String swingOff = "23609004590D0000A4F";


    }

    // AC Body
    public static class AC {


        /**
         * Uses a colon-separated layout unlike the other entries, so consumers must not assume one
         * string format across this class.
         */
        public static String powerOff = "05099:500500:29000905:8AA2A88AAAAAA28AA20F";

        //Power On remains Constant = 1

        public static String powerOn = "1";


        /**
         * Covers 18 to 30 only; unlike the other two classes there is no 16 or 17 entry here.
         */
        public static String tempIncrease18 = "228030095880834FF";
        public static String tempIncrease19 = "2280300958808440F";
        public static String tempIncrease20 = "2280300958808541F";
        public static String tempIncrease21 = "2280300958808642F";
        public static String tempIncrease22 = "2280300958808743F";
        public static String tempIncrease23 = "2280300958808844F";
        public static String tempIncrease24 = "2280300958808945F";
        public static String tempIncrease25 = "2280300958808A46F";
        public static String tempIncrease26 = "2280300958808B47F";
        public static String tempIncrease27 = "2280300958808C48F";
        public static String tempIncrease28 = "2280300958808D49F";
        public static String tempIncrease29 = "2280300958808E4AF";
        public static String tempIncrease30 = "2280300958808F4BF";

    }




    /**
     * Keeps separate cold-mode and dry-mode strings for each swing axis, so a caller needs the
     * current mode to pick the right swing field.
     */
    public static class Voltas {

        public static String coldModeLeftRightSwingOn = "262085045C311070004000400F";
        /**
         * Same string as coldModeUpDowmSwingOff and tempIncrease25, so equality checks on these
         * values cannot tell them apart.
         */
        public static String coldModeLeftRightSwingOff = "262085045C3F1070004000400F";

        public static String coldModeUpDowmSwingON = "262085045C3F1000004000400F";
        public static String coldModeUpDowmSwingOff = "262085045C3F1070004000400F";

        public static String dryModeLeftRightSwingOn = "262085045C31E070005000200F";
        /**
         * Same string as dryModeUpDowmSwingOff.
         */
        public static String dryModeLeftRightSwingOff= "262085045C3FE070005000200F";

        public static String dryModeUpDowmSwingON= "262085045C3FE000005000200F";
        public static String dryModeUpDowmSwingOff= "262085045C3FE070005000200F";



        /**
         * Runs from 16 to 32, two degrees wider than Koreo, and these entries are not split by
         * mode.
         */
        public static String tempIncrease16 = "262085045C3E2070004000400F";
        public static String tempIncrease17 = "262085045C3F2070004000400F";
        public static String tempIncrease18 = "262085045C3EA070004000400F";
        public static String tempIncrease19 = "262085045C3FA070004000400F";
        public static String tempIncrease20 = "262085045C3E6070004000400F";
        public static String tempIncrease21 = "262085045C3F6070004000400F";
        public static String tempIncrease22 = "262085045C3EE070004000400F";
        public static String tempIncrease23 = "262085045C3FE070004000400F";
        public static String tempIncrease24 = "262085045C3E1070004000400F";
        public static String tempIncrease25 = "262085045C3F1070004000400F";
        public static String tempIncrease26 = "262085045C3E9070004000400F";
        public static String tempIncrease27 = "262085045C3F9070004000400F";
        public static String tempIncrease28 = "262085045C3E5070004000400F";
        public static String tempIncrease29 = "262085045C3F5070004000400F";
        public static String tempIncrease30 = "262085045C3ED070004000400F";
        public static String tempIncrease31 = "262085045C3FD070004000400F";
        public static String tempIncrease32 = "262085045C3E3070004000400F";


    }


}
