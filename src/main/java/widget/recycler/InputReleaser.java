package widget.recycler;

public interface InputReleaser {

  /**
   * Receives a ReleasableInput the caller no longer uses.
   */
  void release(ReleasableInput buffer);

}
