/*
 * Formats numbers as display text, mostly in Indian style. getLocalizedNumber groups whole numbers
 * as lakh and crore (12,34,567) through a recursive digit splitter when the locale's country is
 * IN, and uses NumberFormat for any other locale; the currency method puts a rupee symbol before
 * that result. The getNormalizedNumber overloads shorten a long to a K, L or Cr unit:
 * getIndianNormalizedNumber picks the unit and divisor, getIndianFormatedNumber divides, can
 * round, and cuts the text to a character budget, and the public method adds the sign back and can
 * strip zero decimals.
 */
package com.bralanor.platform.libgdxlibrary.utils;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class ConvertionUtility {
	
    private final static String ZEROS = "0000000000";
    
    private static Locale createLocale(String languageCode,String countryCode){
    	return new Locale(languageCode,countryCode);
    }
	
	public static String getLocalizedNumber(double amount){        
        // The locale is fixed to en-IN, so this overload always takes the Indian grouping branch
        // and drops any fractional part.
        return getLocalizedNumber(amount,new Locale("en","IN"));
    }
    
	public static String getLocalizedNumber(double amount,Locale locale){
        String number;       
        // Only the country code is checked, so any locale with country IN gets Indian grouping.
        // The sign is split off because the splitter works on the absolute value.
        if ((locale.getCountry().equals("IN")))
            number =   (amount<0?"-":"")+recursivelyGetIndianNumber(Math.abs(amount), 3);
        else{
            NumberFormat.getInstance();
            number = NumberFormat.getNumberInstance(locale).format(amount);     
        }
        return number;
        
    }        
   
	public static String getLocalizedCurrencyWithOutDecimal(double value) {
        
        // The currency is the one for en-IN. Currency.getSymbol() resolves it for the default
        // display locale, so the text can be a sign or the currency code.
        Currency c = Currency.getInstance(createLocale("en","IN"));
        String symbol = c.getSymbol();            
        return symbol+" "+getLocalizedNumber(value);           
    }    
	
    /**
     * This function will return normalized number(in thousands(k), lakhs(L), crore(Cr)) of given amount.
     * @param amount input number
     * @param maxLength number length before appending 'K' 'L' Or "Cr"
     */
	public static String getNormalizedNumber(long amount,int maxMulNumber, int maxLength){
		return getNormalizedNumber(amount,maxMulNumber,maxLength,true);
	}
	public static String getNormalizedNumber(long amount,int maxMulNumber,int maxLength, boolean allowDecimal){
		return getNormalizedNumber(amount, maxMulNumber, maxLength, allowDecimal, false);
	}
    public static String getNormalizedNumber(long amount, int maxMulNumber, int maxLength, boolean allowdecimal, boolean removeZeroDecimal ){
		String number = getIndianNormalizedNumber(Math.abs(amount), maxMulNumber, maxLength, allowdecimal);
		String Sign = amount<0?"-":"";
		if(removeZeroDecimal){
			// Example with maxLength 4 and no rounding: 1005 gives "1.00K", which becomes "1K".
			// The lookahead leaves ".005" alone because a digit follows.
			number =Sign+number.replaceAll("\\.00(?![0-9])", "");			
			// With rounding, the same 1005 gives "1.0K". This pattern catches a single zero
			// decimal before an optional unit, so the text becomes "1K".
			String exp = "^[0-9]*.0[ a-zA-Z]*$";
			if(number.matches(exp)){
				number = number.replace(".0", "");
			}
		}else{
			number = Sign+number;
		}
		return number;
		
    }
    
    /**
     * The unit depends on absolute size. Below 1,00,000 the value is shown in thousands (K), even
     * below 1000, so 500 becomes "0.5K". Below 1,00,00,000 it is shown in lakhs (L), and otherwise
     * in crores (Cr).
     */
    private static String getIndianNormalizedNumber(long actualNumber,int decPlaces,int maxLength, boolean allowDecimal){    	        
        String formatedNumber;
        String noKindCode = "";
        long number = actualNumber;
        int thousand = 1000,lakh = 1000*100,crore = lakh*100;
        
        if(number < lakh){
            noKindCode = "K";
            formatedNumber = getIndianFormatedNumber(number,thousand,maxLength,allowDecimal);
        } else if(number < crore){
            noKindCode = "L";
            formatedNumber = getIndianFormatedNumber(number,lakh,maxLength,allowDecimal);
        } else {
            noKindCode = "Cr";
            long newNumber = number/crore;            
            int croreCountLength = String.valueOf(newNumber).length();                       
            if(croreCountLength < 6){
                if(croreCountLength >= 4){
                	// A crore count of four or five digits is shown whole, with the grouping of
                	// the JVM default locale, so the fraction of a crore is lost.
                	formatedNumber = ConvertionUtility.getLocalizedNumber(newNumber, Locale.getDefault());
                }
                else{
                	formatedNumber = getIndianFormatedNumber(number,crore,maxLength,allowDecimal);
                }                    
            }else{
                 // A count of six or more digits is itself normalized: 1,50,000 crore gives
                 // "1.5L", then " ", then "Cr", which is "1.5L Cr".
                 formatedNumber = getIndianNormalizedNumber(newNumber,decPlaces,maxLength,allowDecimal) + " ";
            }
        }
        return formatedNumber + noKindCode;
    }
   
    /**
     * Works on the String.valueOf text of the quotient. The fourth argument turns on rounding
     * before the cut. valueLength must be at least 1, or the last-character check throws.
     */
    private static String getIndianFormatedNumber(long number,double fracVal,int valueLength, boolean doRounding){
        double res = number/fracVal;
        String formatedString = String.valueOf(res);               
        if(formatedString.length() > valueLength){
        	if(doRounding)
        		formatedString  = getRoundedString(formatedString,valueLength);
            if(formatedString.length() > valueLength){
                String tempFormatedString = formatedString.substring(0,valueLength);               
                // A cut that ends on the dot keeps one more character, so a decimal digit
                // survives: 12.345 with length 3 is cut to "12." and then widened to "12.3".
                if(tempFormatedString.substring(tempFormatedString.length() - 1, tempFormatedString.length()).equals(".")){
                    formatedString = formatedString.substring(0,valueLength + 1);
                }else{
                    formatedString = formatedString.substring(0,valueLength);
                }
            }            
        }              
        if(formatedString.substring(formatedString.length() - 1, formatedString.length()).equals("."))
            formatedString = formatedString.substring(0,formatedString.length() - 1);
        return formatedString;
    }

    /**
     * Rounds to as many decimals as fit in the first valueLength characters, at most two. For
     * example, "1.005" with length 4 shows two decimals in "1.00" and rounds to 1.0, because
     * 1.005*100 is slightly below 100.5 as a double.
     */
    private static String getRoundedString(String formatedString,int valueLength){
        String roundedString = formatedString;
        
        String[] partsArr = formatedString.split("\\.");
        
        if(partsArr != null && partsArr.length > 1){           
            String part1 = partsArr[1];
            double dValue  = Double.parseDouble(formatedString);
            int decimalLength = getDecimalLength(formatedString, valueLength);
           
            if(decimalLength >= 2){
                if(part1.length() > 2){                 
                  double roundOff = (double) Math.round(dValue * 100) / 100;
                  roundedString = String.valueOf(roundOff);
                }             
            }else if(decimalLength == 1){
                 if(part1.length() > 1){                 	 
                     double roundOff = (double) Math.round(dValue * 10) / 10;
                     roundedString = String.valueOf(roundOff);
                 }             
            }           
        }
        return roundedString;
    }

    private static int getDecimalLength(String fString,int valueLength){
        int decimalLen=0;
        String string = fString.substring(0, valueLength);
        String[] partsArr = string.split("\\.");
        if(partsArr != null && partsArr.length > 1){           
            String part1 = partsArr[1];
            if(part1 != null){
               decimalLen = part1.length();
            }
        }
        return decimalLen;
    }
    
    /**
     * The first call takes three digits and each recursion takes two, with the fraction truncated.
     * 1234567.89 gives "567", then "34", then "12", joined as "12,34,567". Inner groups are
     * zero-padded from ZEROS, so 1005 gives "1,005".
     */
    private static String recursivelyGetIndianNumber(double amount,int digits) {
        int maxDividend= (int)(Math.pow(10,digits));
        int modValue = (int)(amount%maxDividend);
        String num=modValue+"";
       
        double midValue = (amount/maxDividend);
        if(midValue>=1) {
            if(num.length()<digits) {
                num=(ZEROS.substring(0,digits-num.length())+num);
            }
            num=(recursivelyGetIndianNumber(midValue,2)+","+num);
        }
        return num;
    }
}
