package cvrender;

/**
 * One operation of the CV render chain; ICVRenderApply receives them in a batch.
 */
public class CVRenderOp {
}
