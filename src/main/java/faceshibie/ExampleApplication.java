package faceshibie;

import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * The face check's settings: the liveness actions asked of the user, and whether their order is
 * random.
 */
public class ExampleApplication {
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>();
    public static boolean isLivenessRandom = false;
}
