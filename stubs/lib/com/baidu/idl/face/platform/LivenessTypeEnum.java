// Stand-in for the Baidu face liveness SDK (com.baidu.idl.face.platform), written for this project
// because the SDK can't be had here. It holds only the members the app calls.
package com.baidu.idl.face.platform;

/**
 * The liveness actions a user can be asked to perform.
 */
public enum LivenessTypeEnum {
    Eye, Mouth, HeadUp, HeadDown, HeadLeft, HeadRight, HeadLeftOrRight
}
