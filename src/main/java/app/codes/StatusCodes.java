/*
 * Holds a flat set of status-code strings and one prefix as public static fields that callers read
 * directly by name; nothing here validates or groups them.
 */
package app.codes;

/**
 * Every member is static, so instances carry no state.
 */
public class StatusCodes {
     /**
      * Each code field holds its own name minus the leading "code"; fields are not final, so any
      * class can reassign them and readers see the current value.
      */
     public static String codeZ5113="Z5113";
     public static String codeZ5114="Z5114";
     public static String codeZ5115_1="Z5115_1";
     public static String codeZ5115_2="Z5115_2";
     public static String codeZ5115_3="Z5115_3";
     public static String codeZ5115_4="Z5115_4";
     public static String codeZ5115_6="Z5115_6";
     public static String codeZ6001="Z6001";
     public static String codeZ6002="Z6002";
     public static String codeZ6003="Z6003";
     public static String codeZ6004="Z6004";
     public static String codeZ7001="Z7001";
     public static String codeZ7002="Z7002";
     public static String codeZ1000="Z1000";
     public static String codeZ1001="Z1001";
     public static String codeZ1002="Z1002";
     public static String codeZ1003="Z1003";
     public static String codeZ1004="Z1004";
     public static String codeZ1005="Z1005";
     public static String codeZ1008="Z1008";
     public static String codeZ1009="Z1009";
     public static String codeZ1011="Z1011";
     public static String codeZ1012="Z1012";
     public static String codeZ1013="Z1013";
     public static String codeZ1018="Z1018";
     public static String codeZ1019="Z1019";
     public static String codeZ1020="Z1020";
     public static String codeZ1021="Z1021";
     public static String codeZ1023="Z1023";
     public static String codeZ1024="Z1024";
     public static String codeZ1025="Z1025";
     public static String codeZ1026="Z1026";
     public static String codeZ1027="Z1027";
     public static String codeZ1028="Z1028";
     public static String codeZ1029="Z1029";
     public static String codeZ5120="Z5120";
     public static String codeZ5110="Z5110";
     /**
      * Unlike the others, this is a prefix ending in an underscore, so concatenating it with
      * codeZ1000 would give "VerifyError_Z1000".
      */
     public static String verifyErrorPrefix="VerifyError_";
    public static String codeZ5112="Z5112";
}
