#!/usr/bin/perl
# Writes package $ARGV[0]'s R.java: the symbols of its R.txt ($ARGV[1]) with the values aapt gave
# the merged table ($ARGV[2]). Symbols the merged table lacks are left out; a styleable index
# X_android_Y that it lacks takes X_Y's.
use strict; use warnings;
my ($pkg, $lib, $app) = @ARGV;
my %v;
open(my $a, '<', $app) or die;
while (<$a>) { chomp; my ($t, $type, $name, $val) = split(/ /, $_, 4); $v{"$type $name"} = [$t, $val]; }
my %types;
open(my $l, '<', $lib) or die;
while (<$l>) {
  chomp; my ($t, $type, $name) = split / /;
  next unless defined $name;
  my $e = $v{"$type $name"};
  if (!$e && $type eq 'styleable' && $name =~ /^(\w+?)_android_(\w+)$/) { $e = $v{"styleable $1_$2"}; }
  next unless $e;
  my ($jt, $val) = @$e;
  $val = "{ $1 }" if $jt eq 'int[]' && $val =~ /^\{\s*(.*?)\s*\}$/;
  push @{$types{$type}}, "    public static final $jt $name = $val;";
}
print "package $pkg;\n\npublic final class R {\n";
for my $t (sort keys %types) {
  print "  public static final class $t {\n", join("\n", @{$types{$t}}), "\n  }\n";
}
print "}\n";
