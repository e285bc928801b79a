package widget.recycler;

public interface InputReleaser {

  /**
   * Receives a FocusHost the caller no longer uses.
   */
  void release(FocusHost host);

}
