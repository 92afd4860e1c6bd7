// Not built. The parts of the first commit's a_2.java that the built copy leaves out:
// decompiled library code that no built caller reaches and that does not compile with small mends
// (see README, "Library code cut from merged classes"). Kept here as it was; listed in build-excludes.txt.
// ---- first commit, lines 135-137 ----
            case 0:
                Snackbar.a((Snackbar) n, (View.OnClickListener) o, view);
                break;
// ---- first commit, lines 577-580 ----
            if (BillingController.instance == null) {
                BillingController.instance = new BillingController(currentActivity);
            }
            BillingController controller = BillingController.instance;
