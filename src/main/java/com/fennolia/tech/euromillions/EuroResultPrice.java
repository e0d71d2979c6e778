/*
 * Accumulates a win total as a BigDecimal starting at zero and a category string starting empty;
 * the add methods extend them and the setters replace them.
 */
package com.fennolia.tech.euromillions;

import java.math.BigDecimal;

public class EuroResultPrice {

    private BigDecimal winAmount;
    private String category;

    public EuroResultPrice(){
        winAmount= BigDecimal.ZERO;
        category = "";
    }
    public BigDecimal getWinAmaount() {
        return winAmount;
    }

    public void setWinAmaount(BigDecimal winAmount) {
        this.winAmount = winAmount;
    }

    public void addWinAmaount(BigDecimal amount){
        // BigDecimal is immutable, so the sum has to be assigned back.
        this.winAmount = this.winAmount.add(amount);
    }

    public void addCategory(String amount){
        this.category+=amount;
    }
    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
