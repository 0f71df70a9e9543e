package weka.filters;

import weka.core.Instance;

/**
 * Stand-in for a filter that is in no Weka release: it hides the class of an instance, so a
 * classifier can't see it. input keeps a copy with the class value missing, output hands it out.
 */
public class ClassFilter {

  /** the filtered copy that waits for output() */
  private Instance m_output;

  /**
   * Keeps a copy of the instance, in the same dataset, with its class value set missing.
   * @return true, the copy is ready at once
   */
  public boolean input(Instance instance) {
    m_output = new Instance(instance);
    m_output.setDataset(instance.dataset());
    m_output.setClassMissing();
    return true;
  }

  /**
   * @return the filtered copy, once; null when none waits
   */
  public Instance output() {
    Instance retval = m_output;
    m_output = null;
    return retval;
  }
}
