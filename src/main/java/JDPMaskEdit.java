/**
 * The input-mask helper that a screen creates for its fields. The screens of this program
 * set no masks on their fields, so it holds nothing.
 */
public class JDPMaskEdit {
}
