package com.qualevel.gm99.crop.data;

/**
 * user types known to the sdk
 *
 */
public enum UserType {

    NULL_TYPE, NORMAL_TYPE, ANYNOMOUS_TYPE, FACEBOOK_TYPE, GOOGLE_TYPE;

    /**
     * parse a user type name, falling back to NORMAL_TYPE when it is unknown
     */
    public static UserType toUserType(String thisUserType) {

        UserType type;

        try {
            type = UserType.valueOf(thisUserType);
        } catch (Exception e) {
            type = NORMAL_TYPE;
        }

        return type;
    }

}
