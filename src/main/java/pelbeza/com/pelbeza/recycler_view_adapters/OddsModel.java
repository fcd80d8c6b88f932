/*
 * Holds one row of odds as strings: the teams and the game, and up to three companies each with a
 * name, an under/over label, its number and a percentage. It also holds a time and an id, with a
 * flag telling whether the third company's values are to be shown. All values are set once through
 * the constructor and read through getters, and nothing is parsed or checked.
 */
package pelbeza.com.pelbeza.recycler_view_adapters;

public class OddsModel {

    private String teams;
    private String game;
    private String companyOne;
    private String underOverOne;
    private String underOverNumOne;
    private String percOne;

    private String companyTwo;
    private String underOverTwo;
    private String underOverNumTwo;
    private String percTwo;

    private String oddTime;
    private String oddId;

    private String companyThree;
    private String underOverThree;
    private String underOverNumberThree;
    private String percentageThree;

    /**
     * threeRows alone selects OddsAdapter's branch. The third company's strings are not read when
     * it is false, so they may then be empty or null.
     */
    private boolean threeRows;

    /**
     * All arguments are positional strings, so type checking cannot catch swapped values. The
     * order is the first company's group, the second company's group, time, id, the third
     * company's group, then the flag.
     */
    public OddsModel(String teams, String game, String companyOne, String underOverOne, String underOverNumOne, String percOne, String companyTwo, String underOverTwo, String underOverNumTwo, String percTwo, String oddTime, String oddId, String companyThree, String underOverThree, String underOverNumberThree, String percentageThree, boolean threeRows) {

        this.teams = teams;
        this.game = game;
        this.companyOne = companyOne;
        this.underOverOne = underOverOne;
        this.underOverNumOne = underOverNumOne;
        this.percOne = percOne;
        this.companyTwo = companyTwo;
        this.underOverTwo = underOverTwo;
        this.underOverNumTwo = underOverNumTwo;
        this.percTwo = percTwo;
        this.oddTime = oddTime;
        this.oddId = oddId;

        // third bookie company
        this.companyThree = companyThree;
        this.underOverThree = underOverThree;
        this.underOverNumberThree = underOverNumberThree;
        this.percentageThree = percentageThree;

        this.threeRows = threeRows;
    }

    public String getTeams() {
        return teams;
    }

    public String getGame() {
        return game;
    }

    public String getCompanyOne() {
        return companyOne;
    }

    public String getUnderOverOne() {
        return underOverOne;
    }

    public String getUnderOverNumOne() {
        return underOverNumOne;
    }

    public String getPercOne() {
        return percOne;
    }

    public String getCompanyTwo() {
        return companyTwo;
    }

    public String getUnderOverTwo() {
        return underOverTwo;
    }

    public String getUnderOverNumTwo() {
        return underOverNumTwo;
    }

    public String getPercTwo() {
        return percTwo;
    }

    public String getOddTime() {
        return oddTime;
    }

    public String getOddId() {
        return oddId;
    }

    public String getCompanyThree() {
        return companyThree;
    }

    public String getUnderOverThree() {
        return underOverThree;
    }

    public String getPercentageThree() {
        return percentageThree;
    }

    public String getUnderOverNumberThree() {
        return underOverNumberThree;
    }

    public boolean isThreeRows() {
        return threeRows;
    }
}
