package com.welmeno.mydeft.android.firebaseKeyConstants;

/** Keys of a routine's (core rule's) device entries under core/<uid>/<ruleId>/coreDevices. */
public class CoreKeys {
    public final String APPLIANCE_ID_KEY = "applianceId";
    public final String CONTROLLER_ID_KEY = "controllerId";
    public final String COMPONENT_TYPE_KEY = "componentType";
    public final String EXPRESSION_KEY = "expression";
    public final String CORE_DEVICES_KEY = "coreDevices";
    /** Component types: an appliance ("C..:id"), a sensor ("S.."/"P.."), a curtain ("M.."). */
    public final String[] COMPONENT_ARRAY = {"appliance", "sensor", "curtain"};
}
