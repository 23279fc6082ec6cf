// Stand-in for Play In-App Review's ReviewInfo: the token of a requested review flow.
package review;

public class ReviewInfo {
}
