/*
 * Holds one odds run as an overall win value plus win, tie and lose shares for each of ten hand
 * types, where each share is that type's count divided by the number of trials.
 */
package com.eltelio.prokerlib.holdemhand;

public class OddsResult {
  private double winOdds;
  private double[] winOddsPrType;
  private double[] tieOddsPrType;
  private double[] loseOddsPrType;
  private long trials;

  /**
   * Taking trials as a double makes each long count divide in floating point; trials is truncated
   * only for storage, and winOdds is kept as passed, not divided. Example: 250 wins of a type over
   * 1000 trials gives 0.25, while zero trials yields NaN or infinity instead of an exception. Each
   * count array needs at least ten entries, and callers index them by hand-type ordinal.
   */
  public OddsResult(double trials, double winOdds, long[] winsPrType, long[] tiesPrType, long[] losesPrType) {
    this.winOdds = winOdds;
    winOddsPrType = new double[10];
    tieOddsPrType = new double[10];
    loseOddsPrType = new double[10];
    this.trials = (long) trials;
    for (int i = 0; i < 10; i++) {
      winOddsPrType[i] = winsPrType[i] / trials;
      tieOddsPrType[i] = tiesPrType[i] / trials;
      loseOddsPrType[i] = losesPrType[i] / trials;
    }
  }

  public double getWinOdds() {
    return winOdds;
  }

  public double[] getWinOddsPrType() {
    return winOddsPrType;
  }

  public double[] getTieOddsPrType() {
    return tieOddsPrType;
  }

  public double[] getLoseOddsPrType() {
    return loseOddsPrType;
  }

  public long getTrials() {
    return trials;
  }
}
